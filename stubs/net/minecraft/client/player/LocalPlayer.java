// Stand-in for Minecraft's LocalPlayer: the client's player, sharing the local server player's id,
// position, capabilities and effects.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.m_36316_());
        this.server = server;
    }

    /**
     * Id, position, capabilities and effects come straight from the server player, where
     * Minecraft's LocalPlayer holds its own copy synced over the network.
     */
    @Override
    public int m_19879_() {
        return server.m_19879_();
    }

    @Override
    public double m_20185_() {
        return server.m_20185_();
    }

    @Override
    public double m_20186_() {
        return server.m_20186_();
    }

    @Override
    public double m_20189_() {
        return server.m_20189_();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return server.getCapability(capability);
    }

    @Override
    public boolean m_21023_(MobEffect effect) {
        return server.m_21023_(effect);
    }

    @Override
    public MobEffectInstance m_21124_(MobEffect effect) {
        return server.m_21124_(effect);
    }
}
