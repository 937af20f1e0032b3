// Stand-in for the CraftLockTwo mod: its packet channel, with the animation message, and its mob effects.
package net.mcreator.craftlocktwo;

import net.mcreator.craftlocktwo.procedures.SetupAnimationsProcedure.CraftlocktwoModAnimationMessage;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("craftlocktwo")
public class CraftlocktwoMod {
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation("craftlocktwo", "craftlocktwo"))
            .networkProtocolVersion(() -> "1")
            .clientAcceptedVersions("1"::equals)
            .serverAcceptedVersions("1"::equals)
            .simpleChannel();

    public CraftlocktwoMod() {
        PACKET_HANDLER.messageBuilder(CraftlocktwoModAnimationMessage.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CraftlocktwoModAnimationMessage::encode).decoder(CraftlocktwoModAnimationMessage::new)
                .consumerMainThread(CraftlocktwoModAnimationMessage::handle).add();
        for (String effect : new String[]{"cd_1", "cd_2", "cd_3", "tackle_cd", "dribble_cd", "tackle_effect"}) {
            ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("craftlocktwo", effect), new MobEffect());
        }
    }
}
