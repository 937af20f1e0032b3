// Stand-in for the Photon effects mod: `photon fx <effect>` prints the effect it shows and where.
package photon;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("photon")
public class PhotonMod {
    public PhotonMod() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("photon")
                .then(Commands.m_82127_("fx")
                        .then(Commands.m_82129_("effect", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    Entity at = ctx.getSource().m_81373_();
                                    String where = at == null ? "0 0 0"
                                            : String.format(java.util.Locale.ROOT, "%.1f %.1f %.1f",
                                                    at.m_20185_(), at.m_20186_(), at.m_20189_());
                                    String effect = StringArgumentType.getString(ctx, "effect");
                                    ctx.getSource().m_288197_(() -> Component.m_237113_(
                                            "[photon] " + effect + " at " + where), false);
                                    return 1;
                                }))));
    }
}
