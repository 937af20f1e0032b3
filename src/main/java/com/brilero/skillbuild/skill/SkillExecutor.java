package com.brilero.skillbuild.skill;

import com.brilero.skillbuild.SkillBuildConfig;
import com.brilero.skillbuild.client.ActiveSkillColors;
import com.brilero.skillbuild.client.ClientSlots;
import com.brilero.skillbuild.compat.CraftLockAccess;
import com.brilero.skillbuild.data.PlayerSkillSlots;
import com.brilero.skillbuild.net.SkillBuildNetwork;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runs the skill equipped in a slot, applying the slot's configured color
 * while it casts and putting the slot on cooldown afterwards.
 */
public final class SkillExecutor {
    private static final int FX_DURATION_TICKS = 120;

    /**
     * Indexed by slot - 1, so slots run from 1 to 3; any other slot throws in cooldownEffect.
     */
    private static final MobEffect[] COOLDOWNS = new MobEffect[PlayerSkillSlots.SLOT_COUNT];
    private static boolean cooldownsResolved;

    private SkillExecutor() {
    }

    private static synchronized MobEffect cooldownEffect(int slot) {
        // Resolved only once. An effect missing from the registry at the first call stays null,
        // and that slot then never goes on cooldown.
        if (!cooldownsResolved) {
            cooldownsResolved = true;
            for (int i = 0; i < PlayerSkillSlots.SLOT_COUNT; i++) {
                COOLDOWNS[i] = ForgeRegistries.MOB_EFFECTS
                        .getValue(new ResourceLocation("craftlocktwo", "cd_" + (i + 1)));
            }
        }
        return COOLDOWNS[slot - 1];
    }

    /**
     * Applies the slot's configured color for the current cast: locally on the
     * client, or on the server by marking it, setting the aura and
     * broadcasting it to other players.
     */
    private static void applySkillColor(Entity player, int slot, boolean clientSide) {
        if (clientSide) {
            // The nested supplier keeps the client-only classes from loading on a dedicated
            // server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                float[] color = SkillColors.parse(ClientSlots.colorOf(slot));
                if (color != null) {
                    ActiveSkillColors.beginCast(color);
                    ActiveSkillColors.mark(player.m_19879_(), color[0], color[1], color[2], FX_DURATION_TICKS);
                }
            });
            return;
        }
        PlayerSkillSlots slots = PlayerSkillSlots.of(player);
        if (slots == null)
            return;
        String hex = slots.getColor(slot);
        float[] color = SkillColors.parse(hex);
        if (color == null)
            return;
        // nameOf returns null for a hex that isn't a preset, which clears the player's entry. The
        // aura and broadcast below still use the custom color.
        ActiveFxColors.mark(player.m_20148_(), SkillColors.nameOf(hex),
                player.m_9236_().m_46467_(), FX_DURATION_TICKS);
        CraftLockAccess.setAura(player, color[0], color[1], color[2]);
        // relay the color so other players see it too
        if (player instanceof ServerPlayer serverPlayer)
            SkillBuildNetwork.broadcastFx(serverPlayer, color[0], color[1], color[2], FX_DURATION_TICKS);
    }

    /** Ends the local cast color on the client. */
    public static void finishSlot() {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ActiveSkillColors::endCast);
    }

    private static String equippedSkill(Entity player, int slot, boolean clientSide) {
        if (clientSide) {
            return DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> ClientSlots.idOf(slot));
        }
        PlayerSkillSlots slots = PlayerSkillSlots.of(player);
        return slots == null ? null : slots.getSkillId(slot);
    }

    /**
     * Runs whatever skill is currently bound to {@code slot}. Returns false if
     * the slot is empty or its configured skill isn't available; returns true
     * without casting if the player is on cooldown.
     */
    public static boolean handleSlot(int slot, LevelAccessor world, double x, double y, double z, Entity player) {
        if (player == null || world == null)
            return false;
        boolean clientSide = world.m_5776_();
        // The color is applied before the empty-slot and cooldown checks, so it shows even when
        // nothing gets cast; each early return still ends the client's cast color.
        applySkillColor(player, slot, clientSide);
        String id = equippedSkill(player, slot, clientSide);
        if (id == null || id.isEmpty()) {
            finishSlot();
            return false;
        }
        SkillEntry entry = SkillRegistry.byId(id);
        if (entry == null || !entry.isAvailable()) {
            finishSlot();
            return false;
        }
        MobEffect cooldown = cooldownEffect(slot);
        LivingEntity living = player instanceof LivingEntity l ? l : null;
        // Returning true makes the caller treat the press as handled while the cooldown runs.
        if (living != null && cooldown != null && living.m_21023_(cooldown)) {
            finishSlot();
            return true; // on cooldown, swallow silently rather than casting early
        }
        try {
            entry.execute(world, x, y, z, player);
        } finally {
            // Placed in finally so the client's cast color always ends, even if execute throws.
            finishSlot();
        }
        // Server-side: start the cooldown so later casts are refused.
        if (living != null && cooldown != null && !world.m_5776_()) {
            int cooldownTicks = SkillBuildConfig.cooldownTicks(entry);
            if (cooldownTicks > 0)
                living.m_7292_(new MobEffectInstance(cooldown, cooldownTicks, 0, false, false));
        }
        return true;
    }
}
