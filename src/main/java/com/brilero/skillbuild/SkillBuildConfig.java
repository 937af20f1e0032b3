/*
 * Defines the common config spec and resolves each skill's effective cooldown. The static block
 * builds a "cooldown" section with three values: a flag, a fallback tick count and a list of
 * "id=ticks" overrides. onLoad parses the list into a new map and swaps it into the volatile
 * cache. cooldownTicks checks that cache first, then picks the skill's own cooldown or the
 * fallback by the flag.
 */
package com.brilero.skillbuild;

import com.brilero.skillbuild.skill.SkillEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Configuracao do mod: cooldown das skills equipadas.
 */
public final class SkillBuildConfig {

    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.BooleanValue USE_VANILLA;
    private static final ForgeConfigSpec.IntValue FALLBACK;
    /**
     * Entries are validated only as strings here; their "id=ticks" form is parsed and checked in
     * onLoad.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> OVERRIDES;

    /** Cache skillId -> cooldown do override, em ticks; trocado inteiro a cada carga. */
    private static volatile Map<String, Integer> cache = new HashMap<>();

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Cooldown das skills equipadas pelo /skillbuild")
                .push("cooldown");

        USE_VANILLA = builder.comment(
                        "Usar o cooldown original do CraftLockTwo para cada skill.",
                        "Desligue so se quiser que todas usem o valor de fallbackTicks.")
                .define("useVanillaCooldowns", true);

        // The default 1200 ticks is 60 seconds, and the ceiling 12000 is 10 minutes.
        FALLBACK = builder.comment(
                        "Cooldown usado quando useVanillaCooldowns esta desligado, em ticks.",
                        "20 ticks = 1 segundo.")
                .defineInRange("fallbackTicks", 1200, 0, 12000);

        OVERRIDES = builder.comment(
                        "Cooldown por skill, no formato \"id_da_skill=ticks\".",
                        "Tem prioridade sobre o cooldown original. Ex.: \"kaiser_impact=2000\".",
                        "Os ids sao os mesmos aceitos por /skillbuild dar <jogador> <skill>.")
                .defineList("overrides", new ArrayList<>(), entry -> entry instanceof String);

        builder.pop();
        SPEC = builder.build();
    }

    private SkillBuildConfig() {
    }

    /** Cooldown efetivo em ticks para a skill, ja considerando os overrides. */
    public static int cooldownTicks(SkillEntry entry) {
        // An override wins regardless of useVanillaCooldowns, and an override of 0 is returned as
        // 0.
        Integer override = cache.get(entry.id());
        if (override != null) {
            return override;
        }
        return USE_VANILLA.get() ? entry.cooldownTicks() : FALLBACK.get();
    }

    public static void onLoad(ModConfigEvent event) {
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        // Built anew and swapped in whole once filled, so overrides deleted from the file stop
        // applying after a reload and a reader on another thread never sees a half-built map.
        Map<String, Integer> fresh = new HashMap<>();
        for (String raw : OVERRIDES.get()) {
            // eq <= 0 rejects both a missing '=' (index -1) and an empty id such as "=100" (index
            // 0).
            int eq = raw.indexOf('=');
            if (eq <= 0) {
                SkillBuild.LOGGER.warn("Entrada de cooldown invalida (esperado 'skill=ticks'): {}", raw);
                continue;
            }
            // The id is trimmed and lowercased, so " Kaiser_Impact = 2000" is stored as
            // kaiser_impact with 2000 ticks; a repeated id keeps its last valid entry.
            String id = raw.substring(0, eq).trim().toLowerCase(Locale.ROOT);
            try {
                int ticks = Integer.parseInt(raw.substring(eq + 1).trim());
                // A negative value is turned into the same exception as a parse failure, so both
                // are logged and skipped on one path.
                if (ticks < 0) {
                    throw new NumberFormatException("negativo");
                }
                fresh.put(id, ticks);
            } catch (NumberFormatException e) {
                SkillBuild.LOGGER.warn("Cooldown invalido para '{}': {}", id, raw);
            }
        }
        cache = fresh;
    }
}
