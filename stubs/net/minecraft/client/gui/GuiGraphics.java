// Stand-in for Minecraft's GuiGraphics: rendering is not rebuilt, so each call prints what it would draw.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Nothing is rendered: each call prints one indented line, where Minecraft's GuiGraphics draws to
 * the screen.
 */
public class GuiGraphics {
    private static void print(String line) {
        System.out.println("  " + line);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        print(String.format("fill %d,%d..%d,%d #%08X", x1, y1, x2, y2, argb));
    }

    public int m_280056_(Font font, String text, int x, int y, int rgb, boolean shadow) {
        print(String.format("text \"%s\" at %d,%d #%06X", text, x, y, rgb & 0xFFFFFF));
        return x + font.m_92895_(text);
    }

    public int m_280488_(Font font, String text, int x, int y, int rgb) {
        return m_280056_(font, text, x, y, rgb, true);
    }

    public int m_280430_(Font font, Component text, int x, int y, int rgb) {
        return m_280488_(font, text.getString(), x, y, rgb);
    }

    public void m_280137_(Font font, String text, int x, int y, int rgb) {
        m_280488_(font, text, x - font.m_92895_(text) / 2, y, rgb);
    }

    public void m_280653_(Font font, Component text, int x, int y, int rgb) {
        m_280137_(font, text.getString(), x, y, rgb);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        // The texture width and height arguments are ignored here.
        print(String.format("blit %s uv %.0f,%.0f %dx%d at %d,%d", texture, u, v, width, height, x, y));
    }
}
