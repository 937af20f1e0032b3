// Stand-in for Minecraft's Level: game time, players and the other entities of a world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));

    /** Entities other than players (balls). */
    public final List<Entity> entities = new ArrayList<>();

    public abstract long m_46467_();

    public abstract List<? extends Player> m_6907_();

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        // This tests each entity's position against the box, while Minecraft tests whether the
        // entity's hitbox intersects the box.
        return Stream.concat(m_6907_().stream(), entities.stream())
                .filter(type::isInstance).map(type::cast)
                .filter(e -> box.contains(e.m_20185_(), e.m_20186_(), e.m_20189_()))
                .filter(filter).toList();
    }
}
