// Stand-in for Minecraft's ParticleOptions: what kind of particle to make.
package net.minecraft.core.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;

@FunctionalInterface
public interface ParticleOptions {
    Particle create(ClientLevel level, double x, double y, double z);
}
