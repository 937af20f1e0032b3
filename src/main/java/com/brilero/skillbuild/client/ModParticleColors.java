package com.brilero.skillbuild.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Cores conhecidas (RGB 0..1) para certas classes de partícula do CraftLock,
 * indexadas pelo nome da classe da partícula.
 */
public final class ModParticleColors {

    private static final Map<String, float[]> BY_CLASS = new HashMap<>();

    static {
        add("InstantPuzzleParticle", 0, 14, 172);           // #000EAC
        add("NessParticlesParticle", 247, 184, 248);        // #F7B8F8
        add("PetalsParticle", 135, 163, 255);               // #87A3FF
        add("PuzzleParticle", 0, 14, 172);                  // #000EAC (mesma do puzzle)
        add("WhitePuzzleParticle", 172, 172, 172);          // #ACACAC
    }

    private ModParticleColors() {
    }

    private static void add(String simpleName, int r, int g, int b) {
        BY_CLASS.put("net.mcreator.craftlocktwo.client.particle." + simpleName,
                new float[]{r / 255f, g / 255f, b / 255f});
    }

    /** Cor RGB (0..1) para a classe dada, ou null se desconhecida. */
    public static float[] of(String className) {
        return BY_CLASS.get(className);
    }
}
