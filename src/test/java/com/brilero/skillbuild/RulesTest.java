/*
 * Plain unit tests that do not extend HostTest, so no console is started and the static helpers
 * are called directly. They cover colour parsing and naming, skill search, the expiry of
 * ActiveFxColors marks, and an encode/decode round trip for every network packet.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilero.skillbuild.net.SkillBuildNetwork;
import com.brilero.skillbuild.skill.ActiveFxColors;
import com.brilero.skillbuild.skill.SkillColors;
import com.brilero.skillbuild.skill.SkillEntry;
import com.brilero.skillbuild.skill.SkillRegistry;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;

class RulesTest {

    @Test
    void colorsParsePresetsAndSixDigitHexAndNameOnlyPresets() {
        // Preset names match regardless of case: AZUL returns azul's floats.
        assertArrayEquals(new float[]{0.10f, 0.35f, 0.95f}, SkillColors.parse("AZUL"));
        // Each hex byte becomes byte/255, with or without the leading #: ff gives 1, 80 gives
        // 128/255 and 00 gives 0.
        assertArrayEquals(new float[]{1f, 128 / 255f, 0f}, SkillColors.parse("#ff8000"));
        // Three-digit shorthand and non-hex digits both give null rather than a partial colour.
        assertNull(SkillColors.parse("#FFF"));
        assertNull(SkillColors.parse("GGGGGG"));
        // nameOf takes either a hex value or a preset name and returns the lower-case preset; hex
        // that matches no preset gives null.
        assertEquals("vermelho", SkillColors.nameOf("F21A1A"));
        assertEquals("azul", SkillColors.nameOf("azul"));
        assertNull(SkillColors.nameOf("123456"));
    }

    @Test
    void searchMatchesIdNameAndWeaponAmongAvailableSkills() {
        // The query is trimmed and matched regardless of case, so "  BEE " finds bee_shot.
        assertEquals(List.of("bee_shot"), ids(SkillRegistry.search("  BEE ")));
        assertEquals(List.of("nutmeg"), ids(SkillRegistry.search("monster")));
        assertEquals(List.of("big_bang_drive", "dash"), ids(SkillRegistry.search("formless")));
        // A null query returns all 12 available skills. magic exists but is not available, as
        // SkillBuildCommandTest shows, so it matches nothing.
        assertEquals(12, SkillRegistry.search(null).size());
        assertEquals(List.of(), ids(SkillRegistry.search("magic")));
    }

    private static List<String> ids(List<SkillEntry> entries) {
        return entries.stream().map(SkillEntry::id).toList();
    }

    @Test
    void fxColorsLastThroughTheirExpiryTick() {
        UUID player = UUID.randomUUID();
        // A mark lasts through its last tick: start 100 plus 120 ticks keeps azul at 220 and drops
        // it at 221.
        ActiveFxColors.mark(player, "azul", 100, 120);
        assertEquals("azul", ActiveFxColors.colorOf(player, 220));
        assertNull(ActiveFxColors.colorOf(player, 221));
        ActiveFxColors.mark(player, "verde", 300, 10);
        // A second mark at the same tick replaces the first, so marking null clears verde instead
        // of keeping it.
        ActiveFxColors.mark(player, null, 300, 10);
        assertNull(ActiveFxColors.colorOf(player, 300));
    }

    @Test
    void everyPacketDecodesToWhatItEncoded() throws ReflectiveOperationException {
        // The samples include a null id, empty strings and a 300 stat, so these must come back
        // exactly as written.
        Object[] packets = {new SkillBuildNetwork.OpenSlotChooser("chops", "dash", null, "nutmeg"),
                new SkillBuildNetwork.ChooseSlot("chops", 2),
                new SkillBuildNetwork.SyncSlots("chops", "", "dash", "FF0000", "", "00FF80"),
                new SkillBuildNetwork.OpenAdminScreen(List.of("Op", "Bob")),
                new SkillBuildNetwork.SkillFx(300, 0.1F, 0.5F, 0.9F, 120), new SkillBuildNetwork.RequestStats(),
                new SkillBuildNetwork.SyncStats(new int[]{1, 2, 300, 4, 5, 6}, 9, 75, 40, "Goleiro"),
                new SkillBuildNetwork.UpgradeStat(4), new SkillBuildNetwork.OpenTraining(2),
                new SkillBuildNetwork.TrainingResult(true), new SkillBuildNetwork.AdminGrant("Bob", "nutmeg")};
        // Each packet is written by encode into a fresh buffer and read back through its
        // FriendlyByteBuf constructor. Every public field must then be deepEquals to the original,
        // which also compares the int array of SyncStats.
        for (Object packet : packets) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            packet.getClass().getMethod("encode", FriendlyByteBuf.class).invoke(packet, buf);
            Object decoded = packet.getClass().getConstructor(FriendlyByteBuf.class).newInstance(buf);
            for (Field field : packet.getClass().getFields()) {
                assertTrue(Objects.deepEquals(field.get(packet), field.get(decoded)),
                        packet.getClass().getSimpleName() + "." + field.getName());
            }
        }
    }
}
