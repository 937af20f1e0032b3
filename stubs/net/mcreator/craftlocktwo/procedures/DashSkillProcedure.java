// Stand-in for a CraftLockTwo skill procedure.
package net.mcreator.craftlocktwo.procedures;

import net.mcreator.craftlocktwo.client.particle.NessParticlesParticle;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class DashSkillProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        SkillFx.particle(world, entity, NessParticlesParticle::new);
    }
}
