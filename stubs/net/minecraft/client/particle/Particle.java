// Stand-in for Minecraft's Particle: a position and a colour.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class Particle {
    protected final double x;
    protected final double y;
    protected final double z;
    private float red = 1.0F;
    private float green = 1.0F;
    private float blue = 1.0F;

    /**
     * There is no motion, age or lifetime here; Minecraft's Particle also ticks and expires.
     */
    public Particle(ClientLevel level, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_107253_(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s at %.1f %.1f %.1f colour %.3f %.3f %.3f",
                getClass().getSimpleName(), x, y, z, red, green, blue);
    }
}
