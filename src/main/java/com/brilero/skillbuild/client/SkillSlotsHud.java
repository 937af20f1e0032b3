package com.brilero.skillbuild.client;

import com.brilero.skillbuild.SkillBuild;
import com.brilero.skillbuild.compat.CraftLockAccess;
import com.brilero.skillbuild.data.PlayerSkillSlots;
import com.brilero.skillbuild.skill.SkillEntry;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Renderiza os ícones das skills ativas: os retângulos (32x33) das texturas do
 * CraftLock ({@code textures/screens/}), empilhados VERTICALMENTE no lado
 * esquerdo da tela — a Slot 1 em cima, a Slot 3 embaixo. Depois desenha o tempo
 * de cooldown por cima do ícone correspondente.
 *
 * A textura de fundo é escolhida pela ARMA atual; o ícone de cada slot vem do
 * spritesheet da SKILL daquele slot. O cooldown é lido do tempo restante do
 * efeito {@code craftlocktwo:cd_N} no jogador.
 *
 * Só aparece se o jogador tiver ao menos uma skill ativa; no F1 some.
 */
@Mod.EventBusSubscriber(modid = SkillBuild.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class SkillSlotsHud {

    private static final int PANEL_X = 6;
    private static final int PANEL_WIDTH = 32;
    private static final int TILE_HEIGHT = 33;
    /** Centraliza o painel (3 x 33px) na vertical. */
    private static final int PANEL_TOP_OFFSET = -(PlayerSkillSlots.SLOT_COUNT * TILE_HEIGHT / 2);
    /** Posição X do texto de cooldown. */
    private static final int COOLDOWN_X = 9;

    /** Posição vertical do tempo para cada slot (Slot1, Slot2, Slot3), a partir do centro da tela. */
    private static final int[] COOLDOWN_Y_OFFSET = {-29, 5, 39};

    /** Efeitos de cooldown do CraftLock por slot (cd_1..cd_3). */
    private static final MobEffect[] COOLDOWNS = new MobEffect[PlayerSkillSlots.SLOT_COUNT];
    private static boolean cooldownsResolved;

    private SkillSlotsHud() {
    }

    @SubscribeEvent
    public static void registerOverlay(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("skillbuild_slots", OVERLAY);
    }

    private static final IGuiOverlay OVERLAY = (gui, g, partialTick, w, h) -> {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;
        if (mc.f_91066_.f_92062_) return;          // F1 some
        if (!ClientSlots.hasAny()) return;

        String weapon = CraftLockAccess.weaponOf(player);
        WeaponTextures.Entry base = WeaponTextures.of(weapon);

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        int top = h / 2 + PANEL_TOP_OFFSET;
        for (int slot = 1; slot <= PlayerSkillSlots.SLOT_COUNT; slot++) {
            int y = top + (slot - 1) * TILE_HEIGHT;
            SkillEntry skill = ClientSlots.get(slot);
            if (skill != null && skill.hasTexture()) {
                drawTile(g, skill.texture(), skill.tile(), skill.textureHeight(), y);
            } else if (base != null) {
                // Sem ícone de skill no slot: usa o fundo da arma.
                drawTile(g, base.texture(), slot - 1, base.height(), y);
            }
        }

        // Cooldown: texto por cima do quadrado de cada slot.
        for (int slot = 1; slot <= PlayerSkillSlots.SLOT_COUNT; slot++) {
            String text = cooldownText(player, slot);
            if (!text.isEmpty()) {
                g.m_280056_(mc.f_91062_, text, COOLDOWN_X,
                        h / 2 + COOLDOWN_Y_OFFSET[slot - 1], 0xFFFFFFFF, false);
            }
        }

        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    };

    /** Texto do cooldown do slot (segundos restantes), ou "" se pronto. */
    private static String cooldownText(LocalPlayer player, int slot) {
        MobEffect cd = cooldownEffect(slot);
        if (cd == null) return "";
        MobEffectInstance inst = player.m_21124_(cd);
        if (inst == null) return "";
        long secs = Math.round(inst.m_19557_() / 20.0);
        return secs <= 0 ? "" : String.valueOf(secs);
    }

    private static synchronized MobEffect cooldownEffect(int slot) {
        if (!cooldownsResolved) {
            cooldownsResolved = true;
            for (int i = 0; i < PlayerSkillSlots.SLOT_COUNT; i++) {
                COOLDOWNS[i] = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("craftlocktwo", "cd_" + (i + 1)));
            }
        }
        return COOLDOWNS[slot - 1];
    }

    /** Desenha um frame de 32x33 do spritesheet (vertical) em (PANEL_X, y). */
    private static void drawTile(GuiGraphics g, String texturePath, int tile, int textureHeight, int y) {
        if (texturePath == null || texturePath.isEmpty() || textureHeight <= 0) return;
        // Tilesheet exige altura >= 66; abaixo disso a textura é um frame único.
        boolean tilesheet = textureHeight >= 2 * TILE_HEIGHT;
        int regionH = tilesheet ? TILE_HEIGHT : textureHeight;
        float v = tilesheet ? tile * TILE_HEIGHT : 0f;
        g.m_280163_(new ResourceLocation("craftlocktwo", "textures/screens/" + texturePath),
                PANEL_X, y, 0f, v, PANEL_WIDTH, regionH, PANEL_WIDTH, textureHeight);
    }
}
