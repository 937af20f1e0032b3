// Stand-in for a CraftLockTwo particle.
package net.mcreator.craftlocktwo.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;

public class PetalsParticle extends Particle {
    public PetalsParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
