package com.brilero.skillbuild.stats;

import com.brilero.skillbuild.data.PlayerStats;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Credits a goal to the scorer's SkillBuild stats. The scorer is read off the
 * ball via its {@code KickOwner} or, failing that, {@code Owner}
 * persistent-data tag.
 */
public final class GoalCredit {

    private GoalCredit() {
    }

    public static void creditScorer(LevelAccessor world, Entity ballEntity) {
        if (world == null || world.m_5776_()) {
            return;
        }
        if (ballEntity == null) {
            return;
        }
        if (!(world instanceof ServerLevel serverLevel)) {
            return;
        }
        // KickOwner wins whenever it holds a non-empty name. Owner is read only as the fallback.
        String scorerName = ballEntity.getPersistentData().m_128461_("KickOwner");
        if (scorerName == null || scorerName.isEmpty()) {
            scorerName = ballEntity.getPersistentData().m_128461_("Owner");
        }
        if (scorerName == null || scorerName.isEmpty()) {
            return;
        }
        // An unmatched name gives a null result, and the goal then goes uncredited without any
        // error.
        ServerPlayer scorer = serverLevel.m_7654_().m_6846_().m_11255_(scorerName);
        if (scorer != null) {
            StatsProgression.award(scorer, PlayerStats.Action.GOL);
        }
    }
}
