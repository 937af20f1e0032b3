// Stand-in for Minecraft's ServerLevel: the server's world, its players and its saved data.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    /**
     * Game time changes only when the host sets this field, because nothing here advances it each
     * tick.
     */
    public long gameTime;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return server.m_6846_().m_11314_();
    }

    @Override
    public long m_46467_() {
        return gameTime;
    }

    @Override
    public boolean m_5776_() {
        return false;
    }
}
