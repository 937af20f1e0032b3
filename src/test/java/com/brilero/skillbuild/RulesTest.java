package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brilero.skillbuild.skill.ActiveFxColors;
import com.brilero.skillbuild.skill.SkillColors;
import com.brilero.skillbuild.skill.SkillEntry;
import com.brilero.skillbuild.skill.SkillRegistry;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class RulesTest {

    @Test
    void colorsParsePresetsAndSixDigitHexAndNameOnlyPresets() {
        assertArrayEquals(new float[]{0.10f, 0.35f, 0.95f}, SkillColors.parse("AZUL"));
        assertArrayEquals(new float[]{1f, 128 / 255f, 0f}, SkillColors.parse("#ff8000"));
        assertNull(SkillColors.parse("#FFF"));
        assertNull(SkillColors.parse("GGGGGG"));
        assertEquals("vermelho", SkillColors.nameOf("F21A1A"));
        assertEquals("azul", SkillColors.nameOf("azul"));
        assertNull(SkillColors.nameOf("123456"));
    }

    @Test
    void searchMatchesIdNameAndWeaponAmongAvailableSkills() {
        assertEquals(List.of("bee_shot"), ids(SkillRegistry.search("  BEE ")));
        assertEquals(List.of("nutmeg"), ids(SkillRegistry.search("monster")));
        assertEquals(List.of("big_bang_drive", "dash"), ids(SkillRegistry.search("formless")));
        assertEquals(12, SkillRegistry.search(null).size());
        assertEquals(List.of(), ids(SkillRegistry.search("magic")));
    }

    private static List<String> ids(List<SkillEntry> entries) {
        return entries.stream().map(SkillEntry::id).toList();
    }

    @Test
    void fxColorsLastThroughTheirExpiryTick() {
        UUID player = UUID.randomUUID();
        ActiveFxColors.mark(player, "azul", 100, 120);
        assertEquals("azul", ActiveFxColors.colorOf(player, 220));
        assertNull(ActiveFxColors.colorOf(player, 221));
        ActiveFxColors.mark(player, "verde", 300, 10);
        ActiveFxColors.mark(player, null, 300, 10);
        assertNull(ActiveFxColors.colorOf(player, 300));
    }
}
