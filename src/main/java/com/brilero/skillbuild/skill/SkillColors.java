package com.brilero.skillbuild.skill;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Named colors available for a skill's FX color, plus the conversions needed
 * between a human-readable name, the hex string stored per slot
 * (see {@link com.brilero.skillbuild.data.PlayerSkillSlots}), and a float
 * RGB triple.
 */
public final class SkillColors {
    /**
     * Insertion order is kept, so names() lists presets in this order and nameOf returns the first
     * preset that matches.
     */
    private static final Map<String, float[]> COLORS = new LinkedHashMap<>();

    static {
        COLORS.put("vermelho", new float[] {0.95f, 0.10f, 0.10f});
        COLORS.put("azul", new float[] {0.10f, 0.35f, 0.95f});
        COLORS.put("verde", new float[] {0.12f, 0.90f, 0.12f});
        COLORS.put("amarelo", new float[] {1.00f, 0.90f, 0.10f});
        COLORS.put("roxo", new float[] {0.60f, 0.15f, 0.90f});
        COLORS.put("rosa", new float[] {1.00f, 0.40f, 0.80f});
        COLORS.put("laranja", new float[] {1.00f, 0.50f, 0.05f});
        COLORS.put("ciano", new float[] {0.10f, 0.90f, 0.95f});
        COLORS.put("branco", new float[] {1.00f, 1.00f, 1.00f});
        COLORS.put("preto", new float[] {0.05f, 0.05f, 0.05f});
        COLORS.put("dourado", new float[] {0.95f, 0.75f, 0.20f});
    }

    private SkillColors() {
    }

    public static Set<String> names() {
        return COLORS.keySet();
    }

    /**
     * Resolves a color name or a plain hex string (with or without a leading #)
     * to a float RGB triple in 0.0-1.0, or {@code null} if the input matches
     * neither a known name nor a well-formed hex value.
     */
    public static float[] parse(String value) {
        if (value == null || value.isEmpty())
            return null;
        // Locale.ROOT keeps the lowercasing independent of the default locale, so "AZUL" matches
        // "azul" on every system.
        float[] named = COLORS.get(value.toLowerCase(Locale.ROOT));
        // Cloned so callers can't change the shared preset arrays.
        if (named != null)
            return named.clone();
        String hex = value.startsWith("#") ? value.substring(1) : value;
        // Only the six-digit form is accepted; three-digit shorthand returns null.
        if (hex.length() != 6)
            return null;
        try {
            int rgb = Integer.parseInt(hex, 16);
            // Each byte scales into 0.0-1.0, so "FF8000" gives 1.0, about 0.502 and 0.0.
            return new float[] {((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The preset name matching the given color, or {@code null} if it isn't one. */
    public static String nameOf(String hex) {
        float[] color = parse(hex);
        if (color == null)
            return null;
        // Colors are compared through toHex, so they match at 8-bit precision. A preset name
        // passed in resolves back to itself.
        String normalized = toHex(color);
        for (Map.Entry<String, float[]> entry : COLORS.entrySet()) {
            if (toHex(entry.getValue()).equals(normalized))
                return entry.getKey();
        }
        return null;
    }

    public static String toHex(float[] color) {
        // Expects at least three components in 0.0-1.0. For vermelho, 0.95*255 = 242.25 rounds to
        // 242 and 0.10*255 = 25.5 rounds to 26, giving "F21A1A".
        int r = Math.round(color[0] * 255f);
        int g = Math.round(color[1] * 255f);
        int b = Math.round(color[2] * 255f);
        return String.format("%02X%02X%02X", r, g, b);
    }
}
