package com.brilero.skillbuild.client;

import com.brilero.skillbuild.net.SkillBuildNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import org.lwjgl.glfw.GLFW;

/**
 * QTE de treino. Mostra um botão (W/A/S/D) por vez, em sequência:
 *  - botão VERMELHO: não pode apertar nada; apertar W/A/S/D perde, deixar o
 *    tempo acabar avança.
 *  - botão VERDE: precisa apertar a tecla certa antes do tempo acabar.
 *  - se o tempo acaba num verde, ou a tecla errada é apertada, perde.
 *  - passar por todos até o fim = sucesso → dá o(s) ponto(s) de treino.
 * Fechar pelo ESC antes de terminar também conta como falha.
 */
@OnlyIn(Dist.CLIENT)
public class TrainingQteScreen extends Screen {

    private static final int SEQUENCE_LENGTH = 10;
    private static final int TICKS_PER_PROMPT = 14;        // ~0,7s por botão

    private static final int[] KEY_CODES = {GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_D};
    private static final String[] KEY_LABELS = {"W", "A", "S", "D"};

    private final List<Integer> sequenceKeys = new ArrayList<>();
    private final List<Boolean> sequenceIsGreen = new ArrayList<>();
    private final int pointsAtStake;

    private int currentIndex = 0;
    private int ticksRemaining = TICKS_PER_PROMPT;
    private boolean finished = false;
    private boolean succeeded = false;
    private boolean reported = false;

    public TrainingQteScreen(int pointsAtStake) {
        super(Component.m_237113_("Treino"));
        this.pointsAtStake = pointsAtStake;
        Random r = new Random();
        for (int i = 0; i < SEQUENCE_LENGTH; i++) {
            sequenceKeys.add(r.nextInt(KEY_CODES.length));
            sequenceIsGreen.add(r.nextBoolean());
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (finished) return;
        ticksRemaining--;
        if (ticksRemaining <= 0) {
            // Tempo acabou num botão VERDE → erro.
            if (sequenceIsGreen.get(currentIndex)) {
                fail();
            } else {
                advance();
            }
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (finished) return super.m_7933_(keyCode, scanCode, modifiers);

        int pressedIndex = -1;
        for (int i = 0; i < KEY_CODES.length; i++) {
            if (KEY_CODES[i] == keyCode) {
                pressedIndex = i;
                break;
            }
        }
        if (pressedIndex == -1) return super.m_7933_(keyCode, scanCode, modifiers);

        // Apertar nos botões VERMELHOS é a armadilha: perde na hora.
        if (!sequenceIsGreen.get(currentIndex)) {
            fail();
            return true;
        }
        if (pressedIndex == sequenceKeys.get(currentIndex)) {
            advance();
        } else {
            fail(); // tecla errada no botão verde
        }
        return true;
    }

    private void advance() {
        currentIndex++;
        ticksRemaining = TICKS_PER_PROMPT;
        if (currentIndex >= SEQUENCE_LENGTH) {
            finished = true;
            succeeded = true;
            report();
        }
    }

    private void fail() {
        finished = true;
        succeeded = false;
        report();
    }

    private void report() {
        if (reported) return;
        reported = true;
        SkillBuildNetwork.CHANNEL.sendToServer(new SkillBuildNetwork.TrainingResult(succeeded));
    }

    /** Fechar pelo ESC antes de terminar = desistência = falha. */
    @Override
    public void m_7379_() {
        if (!finished) fail();
        super.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        g.m_280137_(this.f_96547_, "Treino", cx, cy - 80, 0xFFD98A);

        if (finished) {
            String msg = succeeded ? "+" + pointsAtStake + " ponto(s) de treino" : "Faltou pouco. Tenta de novo.";
            g.m_280137_(this.f_96547_, msg, cx, cy, succeeded ? 0x55FF55 : 0xFF5555);
            g.m_280137_(this.f_96547_, "Aperte ESC para fechar", cx, cy + 20, 0xAAAAAA);
            super.m_88315_(g, mouseX, mouseY, partialTick);
            return;
        }

        g.m_280137_(this.f_96547_, (currentIndex + 1) + " / " + SEQUENCE_LENGTH, cx, cy - 60, 0xAAAAAA);

        boolean isGreen = sequenceIsGreen.get(currentIndex);
        // Verde = apertar a tecla; vermelho = armadilha (não pode apertar).
        int color = isGreen ? 0xFF2ECC71 : 0xFFE74C3C;
        String label = KEY_LABELS[sequenceKeys.get(currentIndex)];
        int size = 60;
        g.m_280509_(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2, color);
        g.m_280137_(this.f_96547_, label, cx, cy - 4, 0xFFFFFF);

        // Barra de tempo.
        int barWidth = 120;
        int barX = cx - barWidth / 2;
        int barY = cy + 45;
        float frac = ticksRemaining / (float) TICKS_PER_PROMPT;
        g.m_280509_(barX, barY, barX + barWidth, barY + 6, 0xFF444444);
        g.m_280509_(barX, barY, barX + (int) (barWidth * frac), barY + 6, 0xFFFFFFFF);

        String hint = isGreen ? "Aperta " + label + "!" : "NAO aperta nada";
        g.m_280137_(this.f_96547_, hint, cx, cy + 60, 0xCCCCCC);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
