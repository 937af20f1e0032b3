package com.brilero.skillbuild.mixin;

import com.brilero.skillbuild.client.ActiveSkillColors;
import com.brilero.skillbuild.client.ModParticleColors;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Recolore as particulas criadas perto de skills ativas. Fora delas, aplica
 * a cor registrada para a classe da particula, se houver.
 */
@Mixin(ParticleEngine.class)
public class ParticleColorMixin {

    @Inject(method = "createParticle", at = @At("RETURN"))
    private <T extends ParticleOptions> void skillbuild$tint(
            T options, double x, double y, double z, double vx, double vy, double vz,
            CallbackInfoReturnable<Particle> cir) {

        Particle particle = cir.getReturnValue();
        if (particle == null) {
            return;
        }

        float[] color = ActiveSkillColors.colorAt(x, y, z);
        if (color != null) {
            particle.m_107253_(color[0], color[1], color[2]);
            return;
        }

        // Fora do alcance da skill: devolve a particula a paleta original.
        float[] original = ModParticleColors.of(particle.getClass().getName());
        if (original != null) {
            particle.m_107253_(original[0], original[1], original[2]);
        }
    }
}
