// Stand-in for CraftLockTwo's soccer ball.
package net.mcreator.craftlocktwo.entity;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class SoccerBallEntity extends Entity {
    public SoccerBallEntity(Level level) {
        super(level, UUID.randomUUID());
    }
}
