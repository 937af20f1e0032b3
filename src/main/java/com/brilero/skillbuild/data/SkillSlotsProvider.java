/*
 * Attaches a fresh PlayerSkillSlots to an entity as a Forge capability and exposes its state as
 * NBT. getCapability hands out the held instance only for PlayerSkillSlots.CAPABILITY.
 * serializeNBT and deserializeNBT delegate to save and load, and invalidate ends the LazyOptional.
 */
package com.brilero.skillbuild.data;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Liga a capability de {@link PlayerSkillSlots} a uma entidade e serializa os slots em NBT.
 */
public class SkillSlotsProvider implements ICapabilitySerializable<CompoundTag> {

    private final PlayerSkillSlots slots = new PlayerSkillSlots();
    /**
     * The optional always supplies the same instance, so every lookup on this entity sees one
     * shared object.
     */
    private final LazyOptional<PlayerSkillSlots> optional = LazyOptional.of(() -> slots);

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // orEmpty returns optional only when cap is this capability; any other request gets an
        // empty result.
        return PlayerSkillSlots.CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return slots.save();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        slots.load(tag);
    }

    public void invalidate() {
        // After this call, holders of the optional see it as empty.
        optional.invalidate();
    }
}
