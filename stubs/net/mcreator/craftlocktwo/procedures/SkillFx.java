// Stand-in helper for the CraftLockTwo skill procedures: the one visible thing each does.
package net.mcreator.craftlocktwo.procedures;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

final class SkillFx {
    private SkillFx() {
    }

    /** A chat message to the caster, from the server. */
    static void message(LevelAccessor world, Entity entity, String text) {
        if (!world.m_5776_() && entity instanceof Player player) {
            player.m_5661_(Component.m_237113_(text), false);
        }
    }

    /** A particle at the caster, on the client. */
    static void particle(LevelAccessor world, Entity entity, ParticleOptions type) {
        if (world.m_5776_()) {
            Minecraft.m_91087_().particleEngine.createParticle(type, entity.m_20185_(), entity.m_20186_() + 1,
                    entity.m_20189_(), 0, 0, 0);
        }
    }

    /** A Photon effect, run as a command by the caster on the server. */
    static void photon(Entity entity, String effect) {
        if (entity.m_9236_() instanceof ServerLevel level) {
            level.m_7654_().m_129892_().performCommand(new CommandSourceStack(entity, level.m_7654_(), 4),
                    "photon fx photon:" + effect);
        }
    }
}
