/*
 * Checks that skillbuild-common.toml is written with its defaults and reloaded when edited. With
 * vanilla cooldowns on, slot 1 gets 1200 ticks. After the edit, overrides are matched regardless
 * of case and with spaces trimmed, and malformed or negative entries are warned about and skipped.
 * A skill without a valid override gets the fallback, and an out-of-range fallback is not used.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class SkillBuildConfigTest extends HostTest {

    @Test
    void defaultsAreWrittenAndAnEditedFileIsReloadedWithItsOverrides() throws IOException {
        Path file = gameDir.resolve("config/skillbuild-common.toml");
        String defaults = Files.readString(file);
        assertTrue(defaults.contains("useVanillaCooldowns = true") && defaults.contains("fallbackTicks = 1200")
                && defaults.contains("overrides = []") && defaults.contains("# Range: 0 ~ 12000"), defaults);
        equip("chops", 1);
        equip("nutmeg", 2);
        equip("dash", 3);
        // With the defaults, casting chops leaves a 1200-tick cooldown on slot 1.
        assertTrue(run("Op skill 1", "Op info").contains("craftlocktwo:cd_1=1200"));

        // Chops=40 matches chops regardless of case and " Dash = 60 " is trimmed. bad has no '=',
        // =5 names no skill, and nutmeg=-5 is negative, so nutmeg falls back to 100.
        Files.writeString(file, defaults.replace("useVanillaCooldowns = true", "useVanillaCooldowns = false")
                .replace("fallbackTicks = 1200", "fallbackTicks = 100")
                .replace("overrides = []", "overrides = [\"Chops=40\", \"bad\", \"=5\", \"nutmeg=-5\", \" Dash = 60 \"]"));
        // tick 1200 first lets the 1200-tick cooldown of slot 1 run out so it can be cast again.
        String out = run("tick 1200", "Op skill 1", "Op skill 2", "Op skill 3", "Op info");
        assertTrue(out.contains("[loader] config reloaded: skillbuild-common.toml"), out);
        assertTrue(out.contains("WARN SkillBuild - Entrada de cooldown invalida (esperado 'skill=ticks'): bad"), out);
        assertTrue(out.contains("WARN SkillBuild - Cooldown invalido para 'nutmeg': nutmeg=-5"), out);
        assertTrue(out.contains("craftlocktwo:cd_1=40 craftlocktwo:cd_2=100 craftlocktwo:cd_3=60"), out);

        // This rewrite starts again from the defaults, so vanilla cooldowns are back on and the
        // overrides are empty. fallbackTicks 99999 lies outside the file's 0 ~ 12000 range. The
        // 100 ticks then outlast the earlier 40-tick cooldown, and slot 1 reads 1200 again.
        Files.writeString(file, defaults.replace("fallbackTicks = 1200", "fallbackTicks = 99999"));
        assertTrue(run("tick 100", "Op skill 1", "Op info").contains("craftlocktwo:cd_1=1200"));
    }
}
