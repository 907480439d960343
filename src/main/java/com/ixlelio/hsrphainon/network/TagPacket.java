/*
 * Sends a tick count and two lock flags to the client, where the handler queues work and, only on
 * the client dist, writes all three values into the local player's persistent data under fixed
 * keys.
 */
package com.ixlelio.hsrphainon.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record TagPacket(int ticks, boolean MoveLock, boolean VerticalLock) {
    /**
     * The write order (int, boolean, boolean) must match the read order in decode.
     */
    public static void encode(TagPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.ticks());
        buf.writeBoolean(msg.MoveLock());
        buf.writeBoolean(msg.VerticalLock());
    }

    public static TagPacket decode(FriendlyByteBuf buf) {
        // Arguments are read left to right, so the reads follow the order encode wrote them in.
        return new TagPacket(buf.readInt(), buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(TagPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // With no local player, the values are dropped.
            if (player != null) {
                // Store the synced values in the client player's persistent data.
                player.getPersistentData().m_128405_("EventTimer", msg.ticks());
                player.getPersistentData().m_128379_("MoveLock", msg.MoveLock());
                player.getPersistentData().m_128379_("VerticalLock", msg.VerticalLock());
            }
        }));
        // The packet is marked handled at once, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
