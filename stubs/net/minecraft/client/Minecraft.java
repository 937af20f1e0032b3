// Stand-in for Minecraft's client: its level, local player, options, font, particle engine and screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            System.out.println("[screen] closed " + f_91080_.getClass().getSimpleName());
        }
        f_91080_ = screen;
        if (screen != null) {
            System.out.println("[screen] opened " + screen.getClass().getSimpleName());
            // The size is fixed at 427 by 240 here, where Minecraft passes the window's GUI-scaled
            // width and height.
            screen.init(this, 427, 240);
        }
    }
}
