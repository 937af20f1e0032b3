/*
 * Keeps a client-side copy of the skill id and special color for each slot in two shared static
 * arrays. set fills both arrays in one step, and the accessors read them by 1-based slot number.
 * Blank strings are stored as null, so a slot sent as null and a slot sent as "" both count as
 * empty.
 */
package com.brilero.skillbuild.client;

import com.brilero.skillbuild.data.PlayerSkillSlots;
import com.brilero.skillbuild.skill.SkillEntry;
import com.brilero.skillbuild.skill.SkillRegistry;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Espelho no cliente dos slots de skill ativa e cores dos especiais. Usado pelo
 * HUD (ícones).
 */
@OnlyIn(Dist.CLIENT)
public final class ClientSlots {

    /**
     * Index i holds the skill id of slot i+1, and null means no skill; COLORS uses the same
     * indexing.
     */
    private static final String[] SLOTS = new String[PlayerSkillSlots.SLOT_COUNT];
    private static final String[] COLORS = new String[PlayerSkillSlots.SLOT_COUNT];

    private ClientSlots() {
    }

    /**
     * Overwrites all three entries of both arrays, so each call must carry the full state; because
     * it writes indices 0 to 2, SLOT_COUNT must be at least three.
     */
    public static void set(String slot1, String slot2, String slot3, String color1, String color2, String color3) {
        SLOTS[0] = empty(slot1) ? null : slot1;
        SLOTS[1] = empty(slot2) ? null : slot2;
        SLOTS[2] = empty(slot3) ? null : slot3;
        COLORS[0] = empty(color1) ? null : color1;
        COLORS[1] = empty(color2) ? null : color2;
        COLORS[2] = empty(color3) ? null : color3;
    }

    /** Cor do especial no slot 1..3, ou null se não tem. */
    public static String colorOf(int slot) {
        // Slot 1 reads index 0; 0, negative numbers or anything above SLOT_COUNT return null
        // instead of throwing.
        if (slot < 1 || slot > PlayerSkillSlots.SLOT_COUNT) return null;
        return COLORS[slot - 1];
    }

    public static String idOf(int slot) {
        if (slot < 1 || slot > PlayerSkillSlots.SLOT_COUNT) return null;
        return SLOTS[slot - 1];
    }

    public static SkillEntry get(int slot) {
        if (slot < 1 || slot > PlayerSkillSlots.SLOT_COUNT) return null;
        return SkillRegistry.byId(SLOTS[slot - 1]);
    }

    public static boolean hasAny() {
        for (String s : SLOTS) {
            if (s != null) return true;
        }
        return false;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
