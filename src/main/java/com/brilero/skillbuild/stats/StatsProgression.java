package com.brilero.skillbuild.stats;

import com.brilero.skillbuild.compat.CraftLockAccess;
import com.brilero.skillbuild.data.PlayerStats;
import com.brilero.skillbuild.event.StatsHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Stat progression: each soccer action grants training points, and doing the
 * action associated with the position's priority stat grants an immediate
 * +1 to that stat (until the potential cap).
 *
 * Cooldown: 2 seconds per (player, action).
 */
public final class StatsProgression {

    private static final int COOLDOWN_TICKS = 40; // 2 seconds
    /**
     * Keys have the form "<uuid>#<ACTION>". Entries are removed only by forget, so without it the
     * map grows with every player and action seen.
     */
    private static final Map<String, Long> LAST_AWARD = new HashMap<>();

    private StatsProgression() {
    }

    public static void award(LevelAccessor world, Entity player, PlayerStats.Action action) {
        if (world == null || world.m_5776_()) {
            return;
        }
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        award(serverPlayer, action);
    }

    /** Direct variant for server-side call sites. */
    public static void award(ServerPlayer player, PlayerStats.Action action) {
        if (action == null) {
            return;
        }
        PlayerStats stats = PlayerStats.of(player);
        if (stats == null) {
            return;
        }
        // Only players who chose a position train stats.
        if (!stats.hasPosition()) {
            return;
        }
        // Progression only counts while CraftLockTwo's soccer mode is on.
        if (!CraftLockAccess.isSoccerMode(player)) {
            return;
        }

        // The cooldown is per player and per action, so different actions never block each other.
        String key = player.m_20148_() + "#" + action.name();
        long now = player.m_9236_().m_46467_();
        Long last = LAST_AWARD.get(key);
        // This uses level game time. An award at tick 100 blocks the same action until tick 140.
        if (last != null && now - last < COOLDOWN_TICKS) {
            return;
        }
        // The timestamp is stored before the cap check. An award that only gives TP still starts
        // the cooldown.
        LAST_AWARD.put(key, now);

        stats.addTrainingPoints(1);

        boolean priority = stats.priorityAction() == action;
        // The stat rises only for the priority action and only while it is below potential. At
        // potential, the award is TP only.
        if (priority && stats.get(action.stat()) < stats.potential()) {
            stats.set(action.stat(), stats.get(action.stat()) + 1);
            // Modifiers are reapplied after the stat changes.
            StatsHandler.applyModifiers(player);
            player.m_5661_(Component.m_237113_("+1 TP   +1 " + action.stat().name())
                    .m_130940_(ChatFormatting.GOLD), true);
        } else {
            player.m_5661_(Component.m_237113_("+1 TP")
                    .m_130940_(ChatFormatting.DARK_AQUA), true);
        }
    }

    public static void forget(UUID playerId) {
        // This is a prefix match on the UUID string, so it clears every action's cooldown for that
        // player.
        LAST_AWARD.keySet().removeIf(k -> k.startsWith(playerId.toString()));
    }
}
