// Stand-in for a CraftLockTwo skill procedure.
package net.mcreator.craftlocktwo.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AceEaterSkillProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        SkillFx.message(world, entity, "Ace Eater!");
    }
}
