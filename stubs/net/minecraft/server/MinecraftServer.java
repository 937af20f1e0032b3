// Stand-in for Minecraft's integrated server: the overworld, the player list and the commands.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        // Only the overworld exists here, and every other dimension gives null.
        return dimension.equals(Level.f_46428_) ? overworld : null;
    }

    public Commands m_129892_() {
        return commands;
    }

    public PlayerList m_6846_() {
        return playerList;
    }
}
