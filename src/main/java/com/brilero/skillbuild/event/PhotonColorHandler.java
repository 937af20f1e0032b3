/*
 * Rewrites Photon effect commands so they use a coloured effect variant. When a command starts
 * with the Photon prefix, it asks ActiveFxColors for a colour for the executing entity, falling
 * back to a search around the executor's position. It then appends "_sb" plus that colour to the
 * first effect id and swaps in a fresh parse of the new text. If any step finds nothing, the
 * command runs unchanged.
 */
package com.brilero.skillbuild.event;

import com.brilero.skillbuild.SkillBuild;
import com.brilero.skillbuild.skill.ActiveFxColors;
import com.mojang.brigadier.ParseResults;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Rewrites Photon effect commands to the coloured variant of the effect active on or
 * near the executing entity.
 */
@Mod.EventBusSubscriber(modid = SkillBuild.MOD_ID)
public final class PhotonColorHandler {
    private static final String PREFIX = "photon fx photon:";
    /**
     * find() takes the first match, so "photon fx photon:spark ..." yields "spark".
     */
    private static final Pattern EFFECT = Pattern.compile("photon:([a-z0-9_]+)");
    /**
     * Only used by the positional fallback, when the executor has no colour of its own.
     */
    private static final double SEARCH_RADIUS = 24.0D;

    private PhotonColorHandler() {
    }

    @SubscribeEvent
    public static void onCommand(CommandEvent event) {
        ParseResults<CommandSourceStack> parse = event.getParseResults();
        String text = parse.getReader().getString();
        if (!text.startsWith(PREFIX)) {
            return;
        }

        CommandSourceStack source = parse.getContext().getSource();
        Entity executor = source.m_81373_();
        if (executor == null || source.m_81377_() == null) {
            return;
        }

        long now = executor.m_9236_().m_46467_();
        String color = ActiveFxColors.colorOf(executor.m_20148_(), now);
        if (color == null) {
            color = ActiveFxColors.colorNear(source.m_81377_().m_6846_().m_11314_(),
                    executor.m_20185_(), executor.m_20186_(), executor.m_20189_(), now, SEARCH_RADIUS);
        }
        if (color == null) {
            return;
        }

        Matcher matcher = EFFECT.matcher(text);
        if (!matcher.find()) {
            return;
        }
        String effect = matcher.group(1);
        // Already-coloured ids such as "spark_sbred" are skipped, so a rewritten command never
        // gains a second suffix.
        if (effect.contains("_sb")) {
            return;
        }

        // Pattern.quote and quoteReplacement keep the id and colour literal, so "spark" with
        // colour "red" becomes "photon:spark_sbred".
        String newText = text.replaceFirst(Pattern.quote("photon:" + effect),
                Matcher.quoteReplacement("photon:" + effect + "_sb" + color));
        // If reparsing throws, the warning is logged and the event keeps its original parse
        // results.
        try {
            event.setParseResults(source.m_81377_().m_129892_().m_82094_().parse(newText, source));
        } catch (RuntimeException e) {
            SkillBuild.LOGGER.warn("Nao foi possivel colorir o efeito '{}'", effect, e);
        }
    }
}
