/*
 * Client-to-server message carrying one key index as a four-byte int. On receipt the server queues
 * work that runs the held Dawnmaker's action for that index, after checking the sender and the
 * held item.
 */
package com.ixlelio.hsrphainon.network.packet;

import com.ixlelio.hsrphainon.common.HsrPhainonConstants;
import com.ixlelio.hsrphainon.item.ItemDawnmaker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ExecutePacket(int key) {

    public static void encode(ExecutePacket msg, FriendlyByteBuf buf) {
        // encode and decode must write and read the same fields in the same order; here that is
        // only the int.
        buf.writeInt(msg.key);
    }

    public static ExecutePacket decode(FriendlyByteBuf buf) {
        return new ExecutePacket(buf.readInt());
    }

    public static void handle(ExecutePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Network handlers run off the main thread, so the work is queued and the sender is read
        // inside it.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Holding any other item makes the press do nothing.
            if (player != null && HsrPhainonConstants.item(player) instanceof ItemDawnmaker dawnmaker) {
                dawnmaker.executeKey(player, msg.key);
            }
        });
        // Marked handled at once, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
