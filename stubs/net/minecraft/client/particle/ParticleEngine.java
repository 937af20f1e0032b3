// Stand-in for Minecraft's ParticleEngine: creates and prints particles and, as Mixin would, runs the
// injectors that a mixin config registered at the RETURN of createParticle.
package net.minecraft.client.particle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ParticleEngine {
    private final List<Object[]> returnInjectors = new ArrayList<>();

    public void addReturnInjector(Object mixin, Method handler) {
        handler.setAccessible(true);
        returnInjectors.add(new Object[]{mixin, handler});
    }

    public Particle createParticle(ParticleOptions options, double x, double y, double z, double vx, double vy,
            double vz) {
        // The velocity only reaches the injectors, and the particle is printed but not kept,
        // unlike Minecraft, which adds it to the engine to tick.
        Particle particle = options.create(Minecraft.m_91087_().f_91073_, x, y, z);
        CallbackInfoReturnable<Particle> cir = new CallbackInfoReturnable<>("createParticle", false, particle);
        try {
            for (Object[] injector : returnInjectors) {
                ((Method) injector[1]).invoke(injector[0], options, x, y, z, vx, vy, vz, cir);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("mixin injector failed", e);
        }
        System.out.println("[particle] " + cir.getReturnValue());
        return cir.getReturnValue();
    }
}
