/*
 * Carries a player UUID and an animation id to the client. There, handle runs both AnimationEvent
 * handlers on the main thread.
 */
package com.ixlelio.hsrphainon.network.packet;

import com.ixlelio.hsrphainon.network.AnimationEvent;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record AnimationPacket(UUID playerId, String animationId) {

    public static void encode(AnimationPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.m_130070_(msg.animationId);
    }

    public static AnimationPacket decode(FriendlyByteBuf buf) {
        return new AnimationPacket(buf.m_130259_(), buf.m_130277_());
    }

    public static void handle(AnimationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued off the network thread. DistExecutor skips it on a dedicated server,
        // so this packet only has an effect when it is sent to clients.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            AnimationEvent.handlePacket(msg.playerId, msg.animationId);
            AnimationEvent.handleItemAnimation(msg.playerId, msg.animationId);
        }));

        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
