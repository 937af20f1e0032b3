/*
 * Holds a player's football attributes as a capability: six stats kept in 0..MAX_VALUE, training
 * points, a Potential cap, a position and a skill-slot limit. spendPoint turns training points
 * into stat growth and stops at Potential. The position drives both priorityAction, which names
 * the stat to train, and overall, which picks the stats to average. save and load convert
 * everything to a CompoundTag.
 */
package com.brilero.skillbuild.data;

import java.util.Locale;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * Atributos do jogador no estilo FIFA: 6 stats (Pace, Shooting, Passing, Dribbling, Defending,
 * Physical - faixa 0..100) + Training Points + Potential (teto de cada stat) + Position
 * + MaxSkills (teto de slots de skill).
 */
public class PlayerStats {

    public static final Capability<PlayerStats> CAPABILITY =
            CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * Each constant's ordinal indexes the values array, while save and load use name(), so saved
     * tags follow the constant names.
     */
    public enum Stat {
        PAC("Ritmo"),
        SHO("Chute"),
        PAS("Passe"),
        DRI("Drible"),
        DEF("Defesa"),
        PHY("Fisico");

        private final String label;

        Stat(String label) {
            this.label = label;
        }

        public String label() {
            return label;
        }

        /**
         * Case-insensitive, e.g. "sho" gives SHO; null for any unknown name.
         */
        public static Stat byName(String name) {
            for (Stat s : values()) {
                if (s.name().equalsIgnoreCase(name)) {
                    return s;
                }
            }
            return null;
        }
    }

    /** Positions validas. */
    public static final String[] POSITIONS = {"Jogador", "Atacante", "Meio-campo", "Zagueiro", "Goleiro"};

    public static final int MAX_VALUE = 100;
    private static final int DEFAULT_STAT = 1;
    private static final int DEFAULT_POTENTIAL = 75;
    /** Teto padrao de slots de skill. */
    public static final int SLOT_LIMIT_DEFAULT = 3;

    /**
     * One cell per Stat in ordinal order, filled with DEFAULT_STAT by the constructor.
     */
    private final int[] values = new int[Stat.values().length];
    private int trainingPoints;
    private int potential = DEFAULT_POTENTIAL;
    private int maxSkills = SLOT_LIMIT_DEFAULT;
    /**
     * "Jogador" matches no case in priorityAction, so a new player has no position for training
     * purposes.
     */
    private String position = POSITIONS[0];

    public PlayerStats() {
        for (int i = 0; i < values.length; i++) {
            values[i] = DEFAULT_STAT;
        }
    }

    public static PlayerStats of(Entity entity) {
        return entity == null ? null : entity.getCapability(CAPABILITY).orElse(null);
    }

    public int get(Stat stat) {
        return values[stat.ordinal()];
    }

    /** Define um stat (clamp 0..{@link #MAX_VALUE}). */
    public void set(Stat stat, int value) {
        // Example: 120 is stored as 100 and -5 as 0.
        values[stat.ordinal()] = Math.max(0, Math.min(MAX_VALUE, value));
    }

    /** Gasta pontos de treino para subir o stat em 1, limitado pelo Potential. */
    public boolean spendPoint(Stat stat, int cost) {
        // Both limits apply: with Potential 75, stat 74, cost 2 and 3 points, the call leaves 1
        // point and stat 75, and a second call fails because the stat has reached Potential.
        if (trainingPoints < cost || get(stat) >= potential) {
            return false;
        }
        trainingPoints -= cost;
        set(stat, get(stat) + 1);
        return true;
    }

    public int trainingPoints() {
        return trainingPoints;
    }

    public void addTrainingPoints(int amount) {
        // Negative amounts are allowed and floored at 0, e.g. 3 points plus -5 leaves 0.
        this.trainingPoints = Math.max(0, trainingPoints + amount);
    }

    public void setTrainingPoints(int value) {
        this.trainingPoints = Math.max(0, value);
    }

    public int potential() {
        return potential;
    }

    public void setPotential(int value) {
        // Clamped like a stat, so Potential never exceeds 100.
        this.potential = Math.max(0, Math.min(MAX_VALUE, value));
    }

    public int maxSkills() {
        return maxSkills;
    }

    /** Teto de slots de skill (0..3). */
    public void setMaxSkills(int value) {
        // Example: 5 is stored as 3 and -1 as 0.
        this.maxSkills = Math.max(0, Math.min(SLOT_LIMIT_DEFAULT, value));
    }

    public String position() {
        return position;
    }

    /** Define a position (case-insensitive). Aceita so as de {@link #POSITIONS}. */
    public boolean setPosition(String value) {
        // Stores the canonical spelling, e.g. "GOLEIRO" becomes "Goleiro"; an unknown value
        // returns false and leaves the position unchanged.
        for (String p : POSITIONS) {
            if (p.equalsIgnoreCase(value)) {
                this.position = p;
                return true;
            }
        }
        return false;
    }

    public Stat priorityStat() {
        Action action = priorityAction();
        return action == null ? null : action.stat();
    }

    public Action priorityAction() {
        // Matches the lower-cased position; "jogador" and any unmatched value give null.
        return switch (position.toLowerCase(Locale.ROOT)) {
            case "atacante" -> Action.GOL;
            case "meio-campo" -> Action.PASSE;
            case "zagueiro" -> Action.CARRINHO;
            case "goleiro" -> Action.DEFESA;
            default -> null;
        };
    }

    public boolean hasPosition() {
        return priorityAction() != null;
    }

    /** Acao de treino ligada a uma position. */
    public enum Action {
        GOL(Stat.SHO),
        PASSE(Stat.PAS),
        CARRINHO(Stat.DEF),
        /**
         * CARRINHO and DEFESA both train DEF, so priorityStat is DEF for Zagueiro and Goleiro
         * alike.
         */
        DEFESA(Stat.DEF);

        private final Stat stat;

        Action(Stat stat) {
            this.stat = stat;
        }

        public Stat stat() {
            return stat;
        }
    }

    /** Overall: media arredondada dos stats relevantes para a posicao ativa. */
    public int overall() {
        // Float division, then rounding, e.g. Goleiro with DEF 80, PAS 51 and PHY 71 gives 202 / 3
        // = 67.33, so 67; every position outside the two named cases, Jogador included, uses the
        // attacking five-stat mix.
        return switch (position.toLowerCase(Locale.ROOT)) {
            case "goleiro" -> Math.round((get(Stat.DEF) + get(Stat.PAS) + get(Stat.PHY)) / 3.0F);
            case "zagueiro" -> Math.round((get(Stat.PAC) + get(Stat.DRI) + get(Stat.PAS)
                    + get(Stat.DEF) + get(Stat.PHY)) / 5.0F);
            default -> Math.round((get(Stat.PAC) + get(Stat.DRI) + get(Stat.PAS)
                    + get(Stat.SHO) + get(Stat.PHY)) / 5.0F);
        };
    }

    /** Copia stats de outra instancia. */
    public void copyFrom(PlayerStats other) {
        System.arraycopy(other.values, 0, this.values, 0, this.values.length);
        this.trainingPoints = other.trainingPoints;
        this.potential = other.potential;
        this.position = other.position;
        this.maxSkills = other.maxSkills;
    }

    /**
     * Stats are stored under their enum names, next to "TP", "Potential", "Position" and
     * "MaxSkills".
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        for (Stat stat : Stat.values()) {
            tag.m_128405_(stat.name(), get(stat));
        }
        tag.m_128405_("TP", trainingPoints);
        tag.m_128405_("Potential", potential);
        tag.m_128359_("Position", position);
        tag.m_128405_("MaxSkills", maxSkills);
        return tag;
    }

    public void load(CompoundTag tag) {
        for (Stat stat : Stat.values()) {
            // Loaded stats pass through set and are clamped; a missing stat key keeps the current
            // value.
            if (tag.m_128441_(stat.name())) {
                set(stat, tag.m_128451_(stat.name()));
            }
        }
        trainingPoints = tag.m_128451_("TP");
        if (tag.m_128441_("Potential")) {
            potential = tag.m_128451_("Potential");
        }
        if (tag.m_128441_("Position")) {
            position = tag.m_128461_("Position");
        }
        // A missing MaxSkills resets to SLOT_LIMIT_DEFAULT, while a missing Potential or Position
        // keeps the current value.
        maxSkills = tag.m_128441_("MaxSkills") ? tag.m_128451_("MaxSkills") : SLOT_LIMIT_DEFAULT;
    }
}
