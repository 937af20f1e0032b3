package com.brilero.skillbuild.skill;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * Color each player's attacks are being FX'd in, keyed by UUID with an expiry
 * tick so it never sticks around after the cast is over.
 */
public final class ActiveFxColors {
    /** A color and the game tick after which it no longer applies. */
    private record Entry(String colorName, long expiresAt) {}

    /**
     * Entries leave the map only through mark with a null color or when colorOf finds them
     * expired. colorNear reads through colorOf, so it prunes too.
     */
    private static final Map<UUID, Entry> ACTIVE = new HashMap<>();

    private ActiveFxColors() {
    }

    /** Records (or clears, with {@code colorName == null}) a player's FX color. */
    public static void mark(UUID playerId, String colorName, long now, int durationTicks) {
        if (colorName == null) {
            ACTIVE.remove(playerId);
            return;
        }
        // An entry applies through tick now + durationTicks. Marked at tick 100 for 120 ticks, it
        // applies up to tick 220 and is dropped at 221. A new mark replaces both the color and the
        // expiry.
        ACTIVE.put(playerId, new Entry(colorName, now + durationTicks));
    }

    /**
     * Finds the color of the active player nearest to (x, y, z), if any.
     *
     * @param maxDistance how far from the point a player can be and still count
     * @param now         current game tick, expired entries are ignored
     */
    public static String colorNear(Iterable<? extends ServerPlayer> players, double x, double y, double z,
            long now, double maxDistance) {
        String best = null;
        // The limit is squared before comparing it with m_20275_. A player exactly at maxDistance
        // doesn't count, and on a tie the first player iterated wins.
        double bestDistance = maxDistance * maxDistance;
        for (ServerPlayer player : players) {
            String colorName = colorOf(player.m_20148_(), now);
            if (colorName == null)
                continue;
            double distance = player.m_20275_(x, y, z);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = colorName;
            }
        }
        return best;
    }

    /** The color to render for {@code playerId} right now, or {@code null}. */
    public static String colorOf(UUID playerId, long now) {
        Entry entry = ACTIVE.get(playerId);
        if (entry == null)
            return null;
        // Expiry is lazy: the stale entry is removed here, on lookup.
        if (entry.expiresAt() < now) {
            ACTIVE.remove(playerId);
            return null;
        }
        return entry.colorName();
    }
}
