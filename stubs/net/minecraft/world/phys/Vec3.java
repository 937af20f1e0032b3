// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x;
    public final double f_82480_;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.f_82480_ = y;
        this.z = z;
    }

    public Vec3 m_82490_(double factor) {
        return new Vec3(x * factor, f_82480_ * factor, z * factor);
    }

    public double m_82553_() {
        return Math.sqrt(x * x + f_82480_ * f_82480_ + z * z);
    }

    @Override
    public String toString() {
        // This prints three decimals, while Minecraft's Vec3 prints full doubles.
        return String.format(java.util.Locale.ROOT, "(%.3f, %.3f, %.3f)", x, f_82480_, z);
    }
}
