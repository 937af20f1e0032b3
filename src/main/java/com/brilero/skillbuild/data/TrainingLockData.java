package com.brilero.skillbuild.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persistent global state for the training feature, saved in the overworld:
 * <ul>
 *   <li>a <b>lock</b> that, while set, keeps non-operators from training,</li>
 *   <li>per-player progress toward the training cap and the time each player last
 *       reached it, used for the training cooldown.</li>
 * </ul>
 */
public class TrainingLockData extends SavedData {

    /**
     * Changing this name points at a different save file, so existing lock, progress and cooldown
     * data would no longer be read.
     */
    private static final String FILE = "skillbuild_traininglock";

    /** {@code true} = training is closed to non-operators. */
    private boolean locked;

    /** Last time (game ticks) each player hit their training cap. */
    private final Map<UUID, Long> lastTrained = new HashMap<>();

    /** Progress towards the next training cap, reset when the cap is reached. */
    private final Map<UUID, Integer> earned = new HashMap<>();

    /**
     * Always resolved from the same fixed level and file name, so every caller shares one record
     * whatever dimension the player is in.
     */
    public static TrainingLockData get(MinecraftServer server) {
        return server.m_129880_(Level.f_46428_).m_8895_()
                .m_164861_(TrainingLockData::load, TrainingLockData::new, FILE);
    }

    public static TrainingLockData load(CompoundTag tag) {
        TrainingLockData data = new TrainingLockData();
        data.locked = tag.m_128471_("locked");
        CompoundTag earnedTag = tag.m_128469_("earned");
        for (String key : earnedTag.m_128431_()) {
            try {
                // Keys that don't parse as UUIDs are dropped one by one, so a bad entry doesn't
                // stop the rest from loading.
                data.earned.put(UUID.fromString(key), earnedTag.m_128451_(key));
            } catch (IllegalArgumentException ignored) {
            }
        }
        CompoundTag lastTag = tag.m_128469_("lastTrained");
        for (String key : lastTag.m_128431_()) {
            try {
                data.lastTrained.put(UUID.fromString(key), lastTag.m_128454_(key));
            } catch (IllegalArgumentException ignored) {
                // Skip keys that aren't valid UUIDs.
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("locked", locked);
        CompoundTag lastTag = new CompoundTag();
        // Keys are written with UUID.toString so that load's UUID.fromString reads them back.
        lastTrained.forEach((id, tick) -> lastTag.m_128356_(id.toString(), tick));
        tag.m_128365_("lastTrained", lastTag);
        CompoundTag earnedTag = new CompoundTag();
        earned.forEach((id, points) -> earnedTag.m_128405_(id.toString(), points));
        tag.m_128365_("earned", earnedTag);
        return tag;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean value) {
        // m_77762_ is called only on an actual change.
        if (this.locked != value) {
            this.locked = value;
            m_77762_();
        }
    }

    /**
     * Adds {@code points} of progress toward the cap. Returns {@code true} when the
     * cap is reached (and resets it, starting the cooldown).
     */
    public boolean addEarned(UUID player, int points, int cap, long now) {
        // Points past the cap are not carried over: at cap 10 with 2 per win, the fifth win
        // reaches 10, returns true and restarts at 0. A cap of 0 or less returns true on every
        // call.
        int total = earned.getOrDefault(player, 0) + points;
        earned.put(player, total);
        // Called before the cap check so both the plain and the capped path get m_77762_.
        m_77762_();
        if (total >= cap) {
            lastTrained.put(player, now);
            earned.put(player, 0);
            return true;
        }
        return false;
    }

    /** Progress toward the current cap, in points. */
    public int earnedSoFar(UUID player) {
        return earned.getOrDefault(player, 0);
    }

    /** Ticks still remaining on the cooldown, or {@code 0} if the player may train. */
    public long remainingCooldown(UUID player, long now, long cooldown) {
        Long last = lastTrained.get(player);
        if (last == null) {
            return 0L;
        }
        // Example: last 1000, cooldown 72000, now 50000 gives 23000 ticks left; once now reaches
        // 73000 it is 0.
        return last + cooldown > now ? last + cooldown - now : 0L;
    }

    /** Clears the cooldown and any progress. */
    public void clearCooldown(UUID player) {
        lastTrained.remove(player);
        // Progress is dropped too, so the next round starts from 0 toward the cap.
        earned.remove(player);
        m_77762_();
    }
}
