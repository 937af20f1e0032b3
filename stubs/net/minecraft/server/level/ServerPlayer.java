// Stand-in for Minecraft's ServerPlayer: a player on the server, with its connection and permission level.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(new Connection(this));
    public final MinecraftServer f_8924_;
    private final int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, int permissionLevel) {
        super(level, profile);
        this.f_8924_ = server;
        this.permissionLevel = permissionLevel;
    }

    /**
     * This prints to standard output instead of sending the message to the client.
     */
    public void m_213846_(Component message) {
        System.out.println("[" + m_36316_().getName() + "] chat: " + message.getString());
    }

    @Override
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public int permissionLevel() {
        return permissionLevel;
    }
}
