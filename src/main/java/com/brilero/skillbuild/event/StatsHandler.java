package com.brilero.skillbuild.event;

import com.brilero.skillbuild.SkillBuild;
import com.brilero.skillbuild.compat.CraftLockAccess;
import com.brilero.skillbuild.compat.CraftLockAnimations;
import com.brilero.skillbuild.data.PlayerStats;
import com.brilero.skillbuild.data.TrainingLockData;
import com.brilero.skillbuild.net.SkillBuildNetwork;
import com.brilero.skillbuild.stats.StatEffects;
import com.brilero.skillbuild.stats.StatsProgression;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Applies stat effects each tick (pace and tackle speed modifiers, hitbox size),
 * runs the interactive Treino, and awards stat progress on steals.
 */
@Mod.EventBusSubscriber(modid = SkillBuild.MOD_ID)
public final class StatsHandler {

    // ---- Stable attribute-modifier UUIDs (so the vanilla modifiers are updated, not stacked)
    /** PAC -> run speed bonus. */
    private static final UUID PACE_ID = UUID.fromString("6a1b0c2d-3e4f-5061-7283-94a5b6c7d8e9");
    /** DEF -> extra speed only while a CraftLock tackle effect is active. */
    private static final UUID TACKLE_SPEED_ID = UUID.fromString("6a1b0c2d-3e4f-5061-7283-94a5b6c7d8ea");

    /** Points a player can earn from training before the cooldown starts. */
    private static final int TRAIN_CAP = 10;

    /** TP earned per completed training. */
    private static final int TRAIN_POINTS_PER_WIN = 2;
    /** How long (game ticks) before a player who hit their cap can train again: 1 hour. */
    private static final long TRAIN_COOLDOWN_TICKS = 20L * 60L * 60L;

    /** Players currently doing the interactive training, keyed by UUID. */
    private static final Map<UUID, Boolean> TRAINING = new HashMap<>();

    /** Last-seen disarm count per player, to award progress on steals. */
    private static final Map<UUID, Double> LAST_STEALS = new HashMap<>();

    private StatsHandler() {
    }

    // ================================================================= Treino

    public static boolean isTraining(ServerPlayer player) {
        return TRAINING.containsKey(player.m_20148_());
    }

    /**
     * Tries to start the Treino. Returns a denial reason, or {@code null} if it started
     * (the training screen is then opened on the client).
     */
    public static String startTraining(ServerPlayer player) {
        TrainingLockData lock = TrainingLockData.get(player.f_8924_);
        // Operators bypass the lock but not the cooldown.
        if (lock.isLocked() && !player.m_20310_(2)) {
            return "O treino esta bloqueado no momento.";
        }

        long now = player.m_9236_().m_46467_();
        long wait = lock.remainingCooldown(player.m_20148_(), now, TRAIN_COOLDOWN_TICKS);
        if (wait > 0) {
            // Truncating division plus 1 never shows 0 minutes: 23000 ticks left is 19 whole
            // minutes, shown as 20.
            long minutes = wait / 20 / 60 + 1;
            return "Voce ja tirou tudo que dava do treino. Volte em " + minutes + " minuto(s).";
        }

        // Calling this again while a round is running simply keeps the player marked as training.
        TRAINING.put(player.m_20148_(), true);
        CraftLockAnimations.play(player, "pushup");
        SkillBuildNetwork.toPlayer(player, new SkillBuildNetwork.OpenTraining(TRAIN_POINTS_PER_WIN));
        return null;
    }

    /** Awards training points on a successful round, and ends the round. */
    public static void finishTraining(ServerPlayer player, boolean success) {
        // Only a player with a round in progress gets through, so a repeated or stray finish
        // report cannot award points twice.
        if (TRAINING.remove(player.m_20148_()) == null) {
            return;
        }
        CraftLockAnimations.play(player, "none");
        if (!success) {
            player.m_213846_(Component.m_237113_("Treino falhou. Pode tentar de novo.")
                    .m_130940_(ChatFormatting.GRAY));
            return;
        }

        PlayerStats stats = PlayerStats.of(player);
        if (stats == null) {
            return;
        }
        // Stats are credited before the cap bookkeeping; with no stats the player gets neither
        // points nor cap progress.
        stats.addTrainingPoints(TRAIN_POINTS_PER_WIN);
        SkillBuildNetwork.sendStats(player);

        TrainingLockData lock = TrainingLockData.get(player.f_8924_);
        // Returns true on the win that reaches TRAIN_CAP, which also starts the cooldown in
        // TrainingLockData.
        boolean capped = lock.addEarned(player.m_20148_(), TRAIN_POINTS_PER_WIN, TRAIN_CAP,
                player.m_9236_().m_46467_());
        if (capped) {
            player.m_213846_(Component.m_237113_(
                    "+" + TRAIN_POINTS_PER_WIN + " TP. Voce chegou ao limite de " + TRAIN_CAP
                            + "; o treino volta em 1 hora.").m_130940_(ChatFormatting.GOLD));
        } else {
            // earnedSoFar is read after the add, e.g. "(4/10)" after the second win.
            player.m_213846_(Component.m_237113_(
                    "+" + TRAIN_POINTS_PER_WIN + " TP  ("
                            + lock.earnedSoFar(player.m_20148_()) + "/" + TRAIN_CAP + ")")
                    .m_130940_(ChatFormatting.GREEN));
        }
    }

    /** Aborts the round without awarding anything. */
    public static void stopTraining(ServerPlayer player, String reason) {
        // Handled as a failed round: the animation stops and nothing is awarded, and only if a
        // round was in progress.
        finishTraining(player, false);
    }

    // ================================================================= Ticking

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server, so this runs once per player per server tick.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        applyModifiers(player);
        awardOnSteal(player);
    }

    /**
     * Awards stat progress from real play. Each steal reads +1 in the player's own disarm
     * counter ({@link CraftLockAccess#desarmesOf}); every increase is one award, by context:
     *
     *  <ul>
     *    <li><b>Goalie mode</b> -> <b>DEFESA</b>;</li>
     *    <li>on the ground     -> <b>CARRINHO</b>;</li>
     *    <li>in the air -> no reward.</li>
     *  </ul>
     */
    private static void awardOnSteal(ServerPlayer player) {
        double now = CraftLockAccess.desarmesOf(player);
        if (now < 0) {
            return; // no disarm counter available
        }
        // The baseline is updated every tick, so a counter that goes down becomes the new baseline
        // without an award.
        Double prev = LAST_STEALS.put(player.m_20148_(), now);
        // The first reading only sets the baseline, so steals counted before it give nothing.
        if (prev == null || now <= prev) {
            return; // first observation, or no new steals
        }

        // One award per tick with an increase: a jump of 3 in a single tick still gives one award.
        // A steal in the air gives none.
        if (CraftLockAccess.isGoalkeeperMode(player)) {
            StatsProgression.award(player, PlayerStats.Action.DEFESA);
        } else if (player.m_20096_()) {
            StatsProgression.award(player, PlayerStats.Action.CARRINHO);
        }
    }

    /** Sync the attribute modifiers to the player's current stats and effects. */
    public static void applyModifiers(ServerPlayer player) {
        PlayerStats stats = PlayerStats.of(player);
        if (stats == null) {
            return;
        }

        // PAC -> pace (multiplier on walk speed).
        setModifier(player, Attributes.f_22279_, PACE_ID, "skillbuild.pac",
                StatEffects.paceBonus(stats), AttributeModifier.Operation.MULTIPLY_BASE);

        // DEF extra speed, only while actually carrying a CraftLock tackle effect.
        double tackleBonus = 0.0;
        MobEffect tackleEffect = StatEffects.tackleEffect();
        if (tackleEffect != null && player.m_21023_(tackleEffect)) {
            tackleBonus = StatEffects.tackleSpeedBonus(stats);
        }
        // Always called, so a bonus of 0 removes the modifier once the tackle effect ends.
        setModifier(player, Attributes.f_22279_, TACKLE_SPEED_ID, "skillbuild.def",
                tackleBonus, AttributeModifier.Operation.MULTIPLY_BASE);
    }

    /**
     * Widens the player hitbox horizontally by the stat-based scale, when it is above 1.
     */
    @SubscribeEvent
    public static void onEntitySize(EntityEvent.Size event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        PlayerStats stats = PlayerStats.of(player);
        if (stats == null) {
            return;
        }
        double scale = StatEffects.hitboxScale(stats);
        // A scale of 1 or less leaves the size alone, so the hitbox is never shrunk.
        if (scale <= 1.0) {
            return;
        }
        EntityDimensions dims = event.getNewSize();
        // Only the first dimension is scaled and the second is kept, e.g. 0.6 wide at scale 1.25
        // becomes 0.75.
        event.setNewSize(EntityDimensions.m_20395_((float) (dims.f_20377_ * scale), dims.f_20378_));
    }

    private static void setModifier(ServerPlayer player, Attribute attribute,
                                    UUID id, String name, double amount,
                                    AttributeModifier.Operation operation) {
        AttributeInstance inst = player.m_21051_(attribute);
        if (inst == null) {
            return;
        }
        AttributeModifier existing = inst.m_22111_(id);
        if (existing != null) {
            // Skip the replace if the value is already current (avoids an update spam).
            if (Math.abs(existing.m_22218_() - amount) < 1.0E-6) {
                return;
            }
            // The old modifier with the same id is removed before the new one is added, so the two
            // never stack.
            inst.m_22120_(id);
        }
        // An amount of 0 leaves no modifier at all, rather than a zero-valued one.
        if (amount != 0.0) {
            inst.m_22125_(new AttributeModifier(id, name, amount, operation));
        }
    }

}
