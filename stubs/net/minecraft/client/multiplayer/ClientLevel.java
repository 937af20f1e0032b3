// Stand-in for Minecraft's ClientLevel: the client's view of the server's world, players and time.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        this.server = server;
    }

    @Override
    public long m_46467_() {
        return server.m_46467_();
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return server.m_6907_();
    }

    @Override
    public boolean m_5776_() {
        return true;
    }
}
