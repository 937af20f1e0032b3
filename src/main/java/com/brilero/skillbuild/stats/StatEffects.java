package com.brilero.skillbuild.stats;

import com.brilero.skillbuild.data.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Secondary gameplay effects driven by growing stats.
 *
 * Linear scaling from base to cap: progress = (stat - 1) / 99, clamped to [0, 1]
 */
public final class StatEffects {

    private static final String BALL_CLASS = "net.mcreator.craftlocktwo.entity.SoccerBallEntity";

    private static final double KICK_BONUS = 0.50; // +50% ball speed at SHO 100

    private static final double TACKLE_CD_CUT = 0.50;   // tackle cooldown -50% at DEF 100

    private static final double DRIBBLE_CD_CUT = 0.50;  // dribble cooldown -50% at DRI 100

    private static MobEffect tackleCd;
    private static MobEffect dribbleCd;
    private static MobEffect tackleEffect;
    private static boolean effectsResolved;

    private StatEffects() {
    }

    /**
     * Resolves the CraftLockTwo effects from the registry the first time
     * one is needed.
     */
    private static synchronized void resolveEffects() {
        if (effectsResolved) {
            return;
        }
        // The flag is set before the lookups, so resolution runs once. An effect that resolves to
        // null stays null and is never looked up again.
        effectsResolved = true;
        tackleCd = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("craftlocktwo", "tackle_cd"));
        dribbleCd = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("craftlocktwo", "dribble_cd"));
        tackleEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("craftlocktwo", "tackle_effect"));
    }

    private static double progress(int stat) {
        // Stat 1 gives 0, 50 gives 49/99 ≈ 0.495 and 100 gives 1. Values outside 1..100 clamp to
        // the ends. The 99.0 keeps the division in floating point.
        return Math.max(0.0, Math.min(1.0, (stat - 1) / 99.0));
    }

    // ------------------------------------------------------------------
    // PAC - pace
    // ------------------------------------------------------------------
    private static final double PACE_BONUS = 0.20; // +20% at PAC 100

    public static double paceBonus(PlayerStats stats) {
        // PAC 50 gives about 0.495 * 0.20 ≈ 0.099, roughly +9.9%.
        return progress(stats.get(PlayerStats.Stat.PAC)) * PACE_BONUS;
    }

    // ------------------------------------------------------------------
    // DEF - tackle speed
    // ------------------------------------------------------------------

    private static final double TACKLE_SPEED_BONUS = 0.30; // +30% at DEF 100

    public static double tackleSpeedBonus(PlayerStats stats) {
        return progress(stats.get(PlayerStats.Stat.DEF)) * TACKLE_SPEED_BONUS;
    }

    // ------------------------------------------------------------------
    // PHY - character hitbox scale
    // ------------------------------------------------------------------

    private static final double HITBOX_BONUS = 0.15;

    /** Hitbox scale factor derived from PHY. */
    public static double hitboxScale(PlayerStats stats) {
        // PHY 1 gives 1.0 and PHY 100 gives 1.15. The scale never drops below 1.
        return 1.0 + progress(stats.get(PlayerStats.Stat.PHY)) * HITBOX_BONUS;
    }

    // ------------------------------------------------------------------
    // SHO - ball speed on lofted kicks
    // ------------------------------------------------------------------

    /**
     * Finds the ball just kicked by {@code kicker}. A lofted kick (upward
     * velocity above 0.25) gets its speed boosted by SHO and returns
     * {@code null}; a ground kick returns {@link PlayerStats.Action#PASSE}.
     */
    public static PlayerStats.Action afterKick(LevelAccessor level, Entity kicker) {
        if (level == null || level.m_5776_() || kicker == null) {
            return null;
        }
        PlayerStats stats = PlayerStats.of(kicker);
        if (stats == null) {
            return null;
        }
        Entity ball = findKickedBall(level, kicker);
        if (ball == null) {
            return null;
        }
        Vec3 velocity = ball.m_20184_();
        // Exactly 0.25 counts as a ground kick, so it is reported as a pass.
        boolean lofted = velocity.f_82480_ > 0.25;
        if (lofted) {
            // SHO 1 gives a factor of 1.0 and SHO 100 gives 1.5. A lofted kick is never slowed.
            double accelBonus = 1.0 + progress(stats.get(PlayerStats.Stat.SHO)) * KICK_BONUS;
            ball.m_20256_(velocity.m_82490_(accelBonus));

            // Force the new motion to be synced to clients.
            ball.f_19864_ = true;
        }
        // Null means no action to award. This covers lofted kicks as well as the early exits
        // above.
        return lofted ? null : PlayerStats.Action.PASSE;
    }

    // Finds the fastest soccer ball within 6 blocks of the kicker.
    private static Entity findKickedBall(LevelAccessor level, Entity kicker) {
        // This is a zero-size box at the kicker's position, grown by 6. The search area is
        // therefore a box, not a sphere.
        AABB box = new AABB(
                kicker.m_20185_(), kicker.m_20186_(), kicker.m_20189_(),
                kicker.m_20185_(), kicker.m_20186_(), kicker.m_20189_()).m_82400_(6);
        Entity best = null;
        // A ball at or below 0.35 is never picked. If several balls qualify, the fastest wins even
        // if someone else kicked it.
        double bestMotion = 0.35; // minimum speed for a kicked ball
        for (Entity candidate : level.m_6443_(Entity.class, box, entity -> true)) {
            // The match is on the exact class name, so subclasses of the ball entity are ignored.
            if (!BALL_CLASS.equals(candidate.getClass().getName())) {
                continue;
            }
            double speed = candidate.m_20184_().m_82553_();
            if (speed > bestMotion) {
                bestMotion = speed;
                best = candidate;
            }
        }
        return best;
    }

    // ------------------------------------------------------------------
    // DEF / DRI - tackle and dribble cooldowns
    // ------------------------------------------------------------------

    /**
     * Shortens an active CraftLockTwo cooldown effect by up to {@code maxCut}
     * depending on the stat. Amplifier and flags are kept.
     */
    private static void shortenCooldown(LevelAccessor level, Entity player, PlayerStats.Stat actionStat,
                                        double maxCut, boolean tackle) {
        if (level == null || level.m_5776_() || !(player instanceof LivingEntity living)) {
            return;
        }
        PlayerStats stats = PlayerStats.of(player);
        if (stats == null) {
            return;
        }
        resolveEffects();
        // A null effect makes this a no-op.
        MobEffect target = tackle ? tackleCd : dribbleCd;
        if (target == null) {
            return;
        }
        MobEffectInstance current = living.m_21124_(target);
        if (current == null) {
            return;
        }

        double factor = 1.0 - (progress(stats.get(actionStat)) * maxCut);
        // For example, 100 ticks at stat 100 becomes 100 * 0.5 = 50. The floor of 1 keeps the
        // cooldown from reaching zero.
        int adjusted = Math.max(1, (int) Math.round(current.m_19557_() * factor));
        // When rounding gives no reduction, as at stat 1, the effect is left untouched.
        if (adjusted >= current.m_19557_()) {
            return;
        }

        // The effect is replaced rather than edited. The new instance copies the amplifier and
        // both flags, and only the duration changes.
        living.m_21195_(target);
        living.m_7292_(new MobEffectInstance(target, adjusted,
                current.m_19564_(), current.m_19571_(), current.m_19572_()));
    }

    public static MobEffect tackleEffect() {
        // This can return null when the effect did not resolve.
        resolveEffects();
        return tackleEffect;
    }

    /** Tackle-cooldown trim scaled by DEF. */
    public static void afterTackle(LevelAccessor level, Entity player) {
        shortenCooldown(level, player, PlayerStats.Stat.DEF, TACKLE_CD_CUT, true);
    }

    /** Dribble-cooldown trim scaled by DRI. */
    public static void afterDribble(LevelAccessor level, Entity player) {
        shortenCooldown(level, player, PlayerStats.Stat.DRI, DRIBBLE_CD_CUT, false);
    }
}
