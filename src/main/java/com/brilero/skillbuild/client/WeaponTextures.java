package com.brilero.skillbuild.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Textura do retângulo do HUD por arma: um tilesheet vertical em
 * {@code textures/screens/} do CraftLock, com tiles de 32x33. Sem entrada =>
 * sem fundo nos slots sem ícone de skill.
 */
public final class WeaponTextures {

    /**
     * @param height altura do tilesheet em px (tiles de 33px).
     */
    public record Entry(String texture, int height) {
    }

    private static final Map<String, Entry> BY_WEAPON = new HashMap<>();

    static {
        add("Ace Eater", "donlorenzo.png", 99);
        add("Awakened Prodigy", "rinsembola.png", 99);
        add("Bee", "bee.png", 99);
        add("Chains", "chigiri.png", 99);
        add("Copy Master", "copycatoffense.png", 99);
        add("Dead Ego", "deadego.png", 99);
        add("Emperor", "magnus.png", 32);
        add("Evo Puzzle", "nelpuzzle_noball.png", 99);
        add("Flexibility", "gagamaru.png", 99);
        add("Formless", "formless.png", 99);
        add("Frost Playmaker", "hiori.png", 99);
        add("Genius", "sae_semabola.png", 99);
        add("German Prodigy", "kaiser.png", 99);
        add("Ginga", "lavinho.png", 132); // 4 tiles
        add("Godspeed", "loki.png", 132); // 4 tiles
        add("Hero", "hero.png", 99);
        add("King", "king.png", 99);
        add("Lazy Genius", "lazygenius.png", 99);
        add("Magician", "ness.png", 99);
        add("Monster", "monsterstyle.png", 99);
        add("Ninja", "ninja.png", 99);
        add("Perfect Body", "princebase.png", 132); // 4 tiles
        add("Planet", "kurona.png", 99);
        add("Prodigy", "prodigy.png", 99);
        add("Puzzle", "directshot.png", 99);
        add("Robot", "noa.png", 132); // 4 tiles
        add("Shark", "shark.png", 99);
        add("Snake", "snake.png", 99);
        add("Stark", "starknormal.png", 99);
        add("Street Dribbler", "yuki.png", 99);
        add("Tactical Soccer", "newsnuffy.png", 132); // 4 tiles
        add("Tower", "nikko.png", 99);
        add("Trickster", "trickster.png", 99);
        add("YamiGo", "thundernrml.png", 99);
    }

    private WeaponTextures() {
    }

    private static void add(String weapon, String texture, int height) {
        BY_WEAPON.put(weapon, new Entry(texture, height));
    }

    /** Entrada do HUD da arma, ou null se não for uma das conhecidas. */
    public static Entry of(String weapon) {
        return weapon == null ? null : BY_WEAPON.get(weapon);
    }
}
