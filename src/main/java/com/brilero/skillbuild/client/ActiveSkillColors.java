package com.brilero.skillbuild.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Guarda a cor da skill ativa de cada jogador, para pintar os efeitos com essa
 * cor.
 *
 * <p>Dois caminhos:
 * <ul>
 *   <li><b>Lancamento</b> ({@code beginCast}): enquanto o escopo estiver
 *       aberto, todo efeito usa essa cor.</li>
 *   <li><b>Por jogador</b> ({@link #mark}): a cor fica guardada por jogador
 *       com uma validade curta e e resolvida pelo jogador marcado mais
 *       proximo da origem do efeito.</li>
 * </ul>
 */
@OnlyIn(Dist.CLIENT)
public final class ActiveSkillColors {

    /** Alcance para casar a origem de um efeito com um jogador marcado. */
    private static final double RADIUS = 4.0;

    private record Entry(float[] color, long expiresAt) {
    }

    /**
     * Keyed by entity id, with one entry per player. A new mark replaces the earlier colour and
     * expiry.
     */
    private static final Map<Integer, Entry> ACTIVE = new HashMap<>();
    private static float[] castScope;

    private ActiveSkillColors() {
    }

    /**
     * Abre o escopo de um lancamento. Enquanto aberto, {@link #colorAt} devolve
     * esta cor.
     */
    public static void beginCast(float[] color) {
        // Scopes do not nest. A second beginCast overwrites the colour, and one endCast clears it.
        castScope = color;
    }

    /** Fecha o escopo do lancamento aberto por {@link #beginCast}. */
    public static void endCast() {
        castScope = null;
    }

    /**
     * Marca a cor da skill ativa de um jogador para os proximos
     * {@code durationTicks} ticks. A cor e RGB.
     */
    public static void mark(int entityId, float red, float green, float blue, int durationTicks) {
        long now = currentTime();
        // Expiry is in world game time. Marking at time 1000 for 40 ticks keeps the colour through
        // time 1040. With no level loaded, now is 0.
        ACTIVE.put(entityId, new Entry(new float[]{red, green, blue}, now + durationTicks));
    }

    private static long currentTime() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.f_91073_ == null ? 0L : minecraft.f_91073_.m_46467_();
    }

    /**
     * Cor a aplicar num efeito nascendo em {@code (x, y, z)}, ou {@code null}
     * para manter a cor padrao. Um escopo de lancamento ganha de tudo. Fora
     * dele, usa a cor do jogador marcado mais proximo da origem.
     */
    public static float[] colorAt(double x, double y, double z) {
        if (castScope != null) {
            return castScope;
        }
        if (ACTIVE.isEmpty()) {
            return null;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return null;
        }
        long now = minecraft.f_91073_.m_46467_();
        // Expired entries are pruned only here, lazily. The strict comparison keeps an entry valid
        // on its expiresAt tick itself.
        ACTIVE.entrySet().removeIf(e -> e.getValue().expiresAt() < now);

        float[] best = null;
        // Starts at RADIUS squared, 16.0. Only a marked player strictly under that value is
        // picked, and on a tie the first player iterated wins.
        double bestDistance = RADIUS * RADIUS;
        for (Player player : minecraft.f_91073_.m_6907_()) {
            Entry entry = ACTIVE.get(player.m_19879_());
            if (entry == null) {
                continue;
            }
            double distance = player.m_20275_(x, y, z);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = entry.color();
            }
        }
        return best;
    }

    public static void clear() {
        ACTIVE.clear();
    }
}
