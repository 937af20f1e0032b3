/*
 * Shows the player's stat sheet: one row per PlayerStats.Stat with its value drawn over a bar
 * scaled to the potential, plus a [+] button for each row. m_7856_ builds the buttons and sends
 * RequestStats to the server. update takes the reply, replaces the cached numbers and re-evaluates
 * which buttons are enabled. Pressing [+] only sends UpgradeStat with the stat ordinal, so the
 * shown numbers change only when another update call arrives. All per-stat arrays are indexed by
 * Stat.ordinal().
 */
package com.brilero.skillbuild.client;

import com.brilero.skillbuild.data.PlayerStats;
import com.brilero.skillbuild.net.SkillBuildNetwork;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Ficha do jogador: lista as stats e, ao lado de cada uma, um [+] que gasta 1
 * ponto de treino nela (até o limite = potencial).
 */
@OnlyIn(Dist.CLIENT)
public class StatusScreen extends Screen {

    private static final int PANEL_W = 260;
    private static final int PANEL_H = 200;
    private static final int ROW_H = 22;

    /**
     * update replaces the whole array with the one it receives, which must have at least one entry
     * per stat, because both refreshButtons and rendering index it by ordinal.
     */
    private int[] values = new int[PlayerStats.Stat.values().length];
    private int trainingPoints;
    private int potential;
    private int overall;
    private String position = "";

    /**
     * Filled in m_7856_; entries stay null until then, which is why refreshButtons skips nulls if
     * update runs before m_7856_.
     */
    private final Button[] upgradeButtons = new Button[PlayerStats.Stat.values().length];

    private int left;
    private int top;

    public StatusScreen() {
        super(Component.m_237113_("Ficha"));
    }

    /** Preenche a ficha com o que veio do servidor. */
    public void update(int[] vals, int trainingPoints, int potential, int overall, String position) {
        this.values = vals;
        this.trainingPoints = trainingPoints;
        this.potential = potential;
        this.overall = overall;
        this.position = position;
        refreshButtons();
    }

    @Override
    protected void m_7856_() {
        this.left = (this.f_96543_ - PANEL_W) / 2;
        this.top = (this.f_96544_ - PANEL_H) / 2;

        // Rows start 52 px below the top and step by ROW_H; m_88315_ uses the same start and step,
        // so each button stays beside its row only while both agree.
        int y = this.top + 52;
        for (PlayerStats.Stat stat : PlayerStats.Stat.values()) {
            Button upgrade = Button
                    .m_253074_(Component.m_237113_("+"), b -> upgrade(stat))
                    .m_252987_(this.left + PANEL_W - 40, y - 5, 20, 18).m_253136_();
            this.upgradeButtons[stat.ordinal()] = upgrade;
            this.m_142416_(upgrade);
            y += ROW_H;
        }

        // Botão fechar (também some com ESC).
        this.m_142416_(Button
                .m_253074_(Component.m_237113_("Fechar"), b -> this.m_7379_())
                .m_252987_(this.left + PANEL_W / 2 - 30, this.top + PANEL_H - 26, 60, 20).m_253136_());

        // With trainingPoints at its initial 0, this disables every [+] until a reply arrives; on
        // a later run of m_7856_ the last received values are reused instead.
        refreshButtons();  // desabilita os botões até o servidor responder
        SkillBuildNetwork.CHANNEL.sendToServer(new SkillBuildNetwork.RequestStats());
    }

    /** Habilita/desabilita os botões conforme pontos e o limite do potencial. */
    private void refreshButtons() {
        for (PlayerStats.Stat stat : PlayerStats.Stat.values()) {
            Button b = upgradeButtons[stat.ordinal()];
            if (b != null) {
                // A stat can be raised only while points remain and the stat is still below the
                // potential. For example, with 3 points and potential 70, a value of 70 turns the
                // button off, while a value of 69 keeps it on.
                boolean canUpgrade = trainingPoints > 0 && values[stat.ordinal()] < potential;
                b.f_93623_ = canUpgrade;
            }
        }
    }

    /**
     * Sends only the ordinal and changes nothing locally, so the displayed value waits for the
     * server's next update.
     */
    private void upgrade(PlayerStats.Stat stat) {
        SkillBuildNetwork.CHANNEL.sendToServer(new SkillBuildNetwork.UpgradeStat(stat.ordinal()));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        g.m_280509_(this.left, this.top, this.left + PANEL_W, this.top + PANEL_H, 0xF0100010);
        border(g, this.left, this.top, this.left + PANEL_W, this.top + PANEL_H, 0xFF5A5AFF);

        // Cabeçalho: título à esquerda, posição + overall à direita.
        g.m_280430_(this.f_96547_, Component.m_237113_("Ficha").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
                this.left + 10, this.top + 10, 0xFFFFFF);
        // Right-aligned by subtracting the text's pixel width from the panel's right edge minus
        // 10.
        String head = this.position + "   Overall " + this.overall;
        g.m_280430_(this.f_96547_, Component.m_237113_(head).m_130940_(ChatFormatting.AQUA),
                this.left + PANEL_W - 10 - this.f_96547_.m_92895_(head), this.top + 10, 0xFFFFFF);

        // Barra de status: pontos de treino restantes + potencial.
        String tp = "Pontos de treino: " + this.trainingPoints + "     Potencial: " + this.potential;
        g.m_280430_(this.f_96547_,
                Component.m_237113_(tp).m_130940_(this.trainingPoints > 0 ? ChatFormatting.YELLOW : ChatFormatting.DARK_GRAY),
                this.left + 10, this.top + 28, 0xFFFFFF);

        int y = this.top + 52;
        for (PlayerStats.Stat stat : PlayerStats.Stat.values()) {
            int value = values[stat.ordinal()];
            // A stat at or above the potential is drawn in the gold bar and text colors.
            boolean maxed = value >= this.potential;

            // Sigla + nome completo.
            g.m_280430_(this.f_96547_, Component.m_237113_(stat.name()).m_130940_(ChatFormatting.WHITE),
                    this.left + 12, y, 0xFFFFFF);
            g.m_280430_(this.f_96547_, Component.m_237113_(stat.label()).m_130940_(ChatFormatting.DARK_GRAY),
                    this.left + 46, y, 0xFFFFFF);

            // Barra de progresso até o POTENCIAL (escala compartilhada por todos,
            // então quem tem potencial maior enche mais devagar).
            int barX = this.left + 108;
            int barW = 100;
            g.m_280509_(barX, y - 1, barX + barW, y + 9, 0xFF202030);
            // The fill is value/potential of the 100 px bar, clamped to the bar width. For
            // example, value 35 with potential 70 gives 100*35/70 = 50 px, and a value above the
            // potential still gives 100. A potential of 0 or less yields an empty bar instead of
            // dividing by zero.
            int filled = (this.potential <= 0) ? 0 : Math.min(barW, barW * value / this.potential);
            g.m_280509_(barX, y - 1, barX + filled, y + 9, maxed ? 0xFF7A5A20 : 0xFF2A6ACA);

            // Valor centralizado por cima da barra.
            String valStr = String.valueOf(value);
            g.m_280488_(this.f_96547_, valStr,
                    barX + barW / 2 - this.f_96547_.m_92895_(valStr) / 2, y,
                    maxed ? 0xFFD98A : 0xFFFFFF);
            y += ROW_H;
        }

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private static void border(GuiGraphics g, int x1, int y1, int x2, int y2, int c) {
        g.m_280509_(x1, y1, x2, y1 + 1, c);
        g.m_280509_(x1, y2 - 1, x2, y2, c);
        g.m_280509_(x1, y1, x1 + 1, y2, c);
        g.m_280509_(x2 - 1, y1, x2, y2, c);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
