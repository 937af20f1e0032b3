/*
 * Attaches a fresh PlayerStats to an entity as a Forge capability. getCapability hands out the
 * held instance only for PlayerStats.CAPABILITY, and serializeNBT and deserializeNBT delegate to
 * save and load.
 */
package com.brilero.skillbuild.data;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Liga a capability de {@link PlayerStats} a uma entidade e serializa os stats em NBT. */
public class StatsProvider implements ICapabilitySerializable<CompoundTag> {

    private final PlayerStats stats = new PlayerStats();
    /**
     * The optional always supplies the same instance, so every lookup on this entity sees one
     * object.
     */
    private final LazyOptional<PlayerStats> optional = LazyOptional.of(() -> stats);

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Requests for any other capability get an empty result.
        return PlayerStats.CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return stats.save();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Keys absent from the tag fall back as PlayerStats.load defines, e.g. MaxSkills resets to
        // 3.
        stats.load(tag);
    }
}
