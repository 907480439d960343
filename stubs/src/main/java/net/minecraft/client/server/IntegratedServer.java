// Stand-in for Minecraft's IntegratedServer: its world and its one player.
package net.minecraft.client.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public record IntegratedServer(ServerLevel overworld, ServerPlayer player) {
}
