/*
 * Holds one player's skill setup as a capability: a skill id per slot, a colour string per slot
 * and one pending skill id. Public slot numbers run 1..SLOT_COUNT and are turned into array
 * indices by index, which rejects anything else. slotOf goes the other way, from skill id to slot
 * number. save and load convert the state to a CompoundTag with keys "slot1".."slot3",
 * "color1".."color3" and "pending".
 */
package com.brilero.skillbuild.data;

import com.brilero.skillbuild.skill.SkillEntry;
import com.brilero.skillbuild.skill.SkillRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * 3 slots de skill por jogador, a cor de cada slot e a skill pendente.
 *
 * Serializavel em CompoundTag.
 */
public class PlayerSkillSlots {

    public static final Capability<PlayerSkillSlots> CAPABILITY =
            CapabilityManager.get(new CapabilityToken<>() {});

    public static final int SLOT_COUNT = 3;

    /**
     * A null entry marks an empty slot.
     */
    private final String[] slots = new String[SLOT_COUNT];
    /** Cor escolhida para cada slot (string hex). */
    private final String[] colors = new String[SLOT_COUNT];
    /** Id da skill pendente (null se nenhuma). */
    private String pending;

    /**
     * Null for a null entity or one without the capability attached.
     */
    public static PlayerSkillSlots of(Entity entity) {
        if (entity == null) {
            return null;
        }
        return entity.getCapability(CAPABILITY).orElse(null);
    }

    /** @param slot de 1 a {@link #SLOT_COUNT}. */
    private static int index(int slot) {
        // Example: slot 3 maps to index 2, while slot 0 or 4 throws IllegalArgumentException, so
        // callers with unchecked input must validate first.
        if (slot < 1 || slot > SLOT_COUNT) {
            throw new IllegalArgumentException("Slot fora do intervalo 1.." + SLOT_COUNT + ": " + slot);
        }
        return slot - 1;
    }

    public String getSkillId(int slot) {
        return slots[index(slot)];
    }

    public SkillEntry getSkill(int slot) {
        // For an empty slot the id passed to the registry is null.
        return SkillRegistry.byId(getSkillId(slot));
    }

    public void setSkill(int slot, String skillId) {
        slots[index(slot)] = skillId;
    }

    /**
     * Clears the skill and colour of one slot but keeps pending; clearAll below also clears
     * pending.
     */
    public void clear(int slot) {
        slots[index(slot)] = null;
        colors[index(slot)] = null;
    }

    public void clearAll() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            slots[i] = null;
            colors[i] = null;
        }
        pending = null;
    }

    /** Slot (1..3) que tem a skill, ou 0 se nenhum. */
    public int slotOf(String skillId) {
        if (skillId == null) {
            return 0;
        }
        // Returns the first match, so an id stored in two slots reports the lower number.
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (skillId.equals(slots[i])) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Cor escolhida para o slot (1..3); null se nenhuma. */
    public String getColor(int slot) {
        return colors[index(slot)];
    }

    public void setColor(int slot, String hex) {
        colors[index(slot)] = hex;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String skillId) {
        this.pending = skillId;
    }

    /** Copia os slots de outra instancia. */
    public void copyFrom(PlayerSkillSlots other) {
        // Copies element references; the elements are immutable Strings, so the two instances
        // share no mutable state afterwards.
        System.arraycopy(other.slots, 0, this.slots, 0, SLOT_COUNT);
        System.arraycopy(other.colors, 0, this.colors, 0, SLOT_COUNT);
        this.pending = other.pending;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < SLOT_COUNT; i++) {
            // Null entries are omitted instead of written; load turns a missing key back into
            // null, so empty slots round-trip.
            if (slots[i] != null) {
                tag.m_128359_("slot" + (i + 1), slots[i]);
            }
            if (colors[i] != null) {
                tag.m_128359_("color" + (i + 1), colors[i]);
            }
        }
        if (pending != null) {
            tag.m_128359_("pending", pending);
        }
        return tag;
    }

    public void load(CompoundTag tag) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            String key = "slot" + (i + 1);
            // Every slot is overwritten, so a tag lacking a key clears that slot rather than
            // keeping the old value.
            slots[i] = tag.m_128441_(key) ? tag.m_128461_(key) : null;
            String ckey = "color" + (i + 1);
            colors[i] = tag.m_128441_(ckey) ? tag.m_128461_(ckey) : null;
        }
        pending = tag.m_128441_("pending") ? tag.m_128461_("pending") : null;
    }
}
