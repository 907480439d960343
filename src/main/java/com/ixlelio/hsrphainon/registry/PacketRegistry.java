/*
 * One SimpleChannel, hsrphainon:main, carries three message types. register numbers them 0, 1 and
 * 2 in call order and fixes each to one direction. The send helpers wrap the channel's
 * distributors for the server, every player, or one player.
 */
package com.ixlelio.hsrphainon.registry;

import com.ixlelio.hsrphainon.network.packet.AnimationPacket;
import com.ixlelio.hsrphainon.network.packet.ExecutePacket;
import com.ixlelio.hsrphainon.network.packet.TagPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketRegistry {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both sides accept a connection only when the other reports exactly "1", so a side without
     * this channel, or with another version, is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("hsrphainon", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids follow call order, so both sides must run the same sequence; appending new messages
        // keeps the earlier ids.
        int id = 0;
        // ExecutePacket is fixed to PLAY_TO_SERVER and the other two to PLAY_TO_CLIENT, so each is
        // handled only on that receiving side.
        CHANNEL.registerMessage(id++, ExecutePacket.class, ExecutePacket::encode, ExecutePacket::decode, ExecutePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, TagPacket.class, TagPacket::encode, TagPacket::decode, TagPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, AnimationPacket.class, AnimationPacket::encode, AnimationPacket::decode, AnimationPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <MSG> void sendToServer(MSG msg) {
        CHANNEL.sendToServer(msg);
    }

    /**
     * ALL and PLAYER target clients, so these two are for server-side callers.
     */
    public static <MSG> void sendToAllClients(MSG msg) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), msg);
    }

    public static <MSG> void sendToPlayer(MSG msg, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
