// Stand-in for a CraftLockTwo skill procedure.
package net.mcreator.craftlocktwo.procedures;

import net.minecraft.world.entity.Entity;

public class SprintSkillProcedure {
    public static void execute(Entity entity) {
        SkillFx.photon(entity, "sprint");
    }
}
