// Stand-in for a CraftLockTwo skill procedure.
package net.mcreator.craftlocktwo.procedures;

import net.mcreator.craftlocktwo.client.particle.PetalsParticle;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ChopsSkillProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        SkillFx.particle(world, entity, PetalsParticle::new);
    }
}
