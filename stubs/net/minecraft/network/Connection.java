// Stand-in for Minecraft's Connection: the network connection of one player.
package net.minecraft.network;

import net.minecraft.server.level.ServerPlayer;

public record Connection(ServerPlayer player) {
}
