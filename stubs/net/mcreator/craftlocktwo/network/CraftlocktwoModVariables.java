// Stand-in for CraftLockTwo's player variables, attached to every player as a capability.
package net.mcreator.craftlocktwo.network;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "craftlocktwo")
public class CraftlocktwoModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY =
            CapabilityManager.get(new CapabilityToken<>() {});

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            LazyOptional<PlayerVariables> variables = LazyOptional.of(PlayerVariables::new);
            event.addCapability(new ResourceLocation("craftlocktwo", "player_variables"), new ICapabilityProvider() {
                @Override
                public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
                    // Nothing here saves these variables with the player's data, so each newly
                    // attached player gets the default values; the mod's own provider also
                    // serializes them.
                    return PLAYER_VARIABLES_CAPABILITY.orEmpty(capability, variables);
                }
            });
        }
    }

    public static class PlayerVariables {
        public String Weapon = "None";
        public String PlayerPos = "";
        public double desarmes;
        public boolean SoccerMode;
        public boolean Gk;
        public double AuraR = 1;
        public double AuraG = 1;
        public double AuraB = 1;

        public void syncPlayerVariables(Entity entity) {
            // This only prints the values to standard output, while the mod's own method sends
            // them to the player's client over the packet channel.
            System.out.println("[craftlocktwo] variables of entity " + entity.m_19879_() + " synced: " + this);
        }

        @Override
        public String toString() {
            return String.format(java.util.Locale.ROOT,
                    "Weapon=%s PlayerPos=%s desarmes=%.0f SoccerMode=%s Gk=%s Aura=%.3f,%.3f,%.3f",
                    Weapon, PlayerPos, desarmes, SoccerMode, Gk, AuraR, AuraG, AuraB);
        }
    }
}
