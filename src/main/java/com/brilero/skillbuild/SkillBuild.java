/*
 * Wires the mod into Forge and carries the skill grant flow. The constructor puts setup,
 * capability and config listeners on the mod bus, registers the common config file, and subscribes
 * this instance to the game bus. Game-bus handlers attach the skill-slot and stats capabilities to
 * players, carry them over when a player entity is cloned, resync the client on login, dimension
 * change and respawn, and register the commands. grantSkill checks a skill id, records it as
 * pending on the target's slots and sends the target the slot-chooser packet.
 */
package com.brilero.skillbuild;

import com.brilero.skillbuild.command.MenuLockCommand;
import com.brilero.skillbuild.command.SkillBuildCommand;
import com.brilero.skillbuild.command.SkillColorCommand;
import com.brilero.skillbuild.command.StatusCommand;
import com.brilero.skillbuild.command.TrainingLockCommand;
import com.brilero.skillbuild.data.PlayerSkillSlots;
import com.brilero.skillbuild.data.PlayerStats;
import com.brilero.skillbuild.data.SkillSlotsProvider;
import com.brilero.skillbuild.data.StatsProvider;
import com.brilero.skillbuild.net.SkillBuildNetwork;
import com.brilero.skillbuild.skill.SkillEntry;
import com.brilero.skillbuild.skill.SkillRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry do SkillBuild: registra configs, capabilities, rede e o Clone que
 * preserva as skills equipadas ao morrer/trocar de mundo.
 */
@Mod(SkillBuild.MOD_ID)
public class SkillBuild {

    public static final String MOD_ID = "skillbuild";
    public static final Logger LOGGER = LoggerFactory.getLogger("SkillBuild");

    /**
     * Keys under which the two providers are attached to each player entity; onAttachCapabilities
     * checks isPresent first so the same key is not added twice.
     */
    private static final ResourceLocation SLOTS_KEY = new ResourceLocation(MOD_ID, "skill_slots");
    private static final ResourceLocation STATS_KEY = new ResourceLocation(MOD_ID, "player_stats");

    public SkillBuild() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::registerCapabilities);
        // Loading and Reloading both call the same onLoad, so editing the file at runtime rebuilds
        // the override cache; onLoad itself ignores events for other config specs.
        modBus.addListener((final ModConfigEvent.Loading e) -> SkillBuildConfig.onLoad(e));
        modBus.addListener((final ModConfigEvent.Reloading e) -> SkillBuildConfig.onLoad(e));
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SkillBuildConfig.SPEC, "skillbuild-common.toml");

        // Registering the instance routes game-bus events to the @SubscribeEvent methods below;
        // the mod-bus handlers above are wired separately through addListener.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers channel registration to the main thread instead of the parallel setup
        // thread; the log line reports how many entries the skill registry holds.
        event.enqueueWork(SkillBuildNetwork::register);
        LOGGER.info("SkillBuild pronto: {} skills no catalogo", SkillRegistry.all().size());
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(PlayerSkillSlots.class);
        event.register(PlayerStats.class);
    }

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only Player entities get the capabilities, and each is added only when that capability
        // is not already reachable on the entity.
        if (event.getObject() instanceof Player player
                && !player.getCapability(PlayerSkillSlots.CAPABILITY).isPresent()) {
            event.addCapability(SLOTS_KEY, new SkillSlotsProvider());
        }
        if (event.getObject() instanceof Player player
                && !player.getCapability(PlayerStats.CAPABILITY).isPresent()) {
            event.addCapability(STATS_KEY, new StatsProvider());
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Sem isso as skills equipadas e os stats somem no respawn e na volta do End.
        event.getOriginal().reviveCaps();
        // Either lookup can return null when the capability is missing, so the copy happens only
        // when both the old and the new entity have it; stats follow the same rule.
        PlayerSkillSlots old = PlayerSkillSlots.of(event.getOriginal());
        PlayerSkillSlots fresh = PlayerSkillSlots.of(event.getEntity());
        if (old != null && fresh != null) {
            fresh.copyFrom(old);
        }
        PlayerStats oldStats = PlayerStats.of(event.getOriginal());
        PlayerStats freshStats = PlayerStats.of(event.getEntity());
        if (oldStats != null && freshStats != null) {
            freshStats.copyFrom(oldStats);
        }
        // Runs after both copies, so the original's capabilities are read while revived and then
        // put back into the invalidated state.
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            SkillBuildNetwork.syncTo(player);
        }
    }

    @SubscribeEvent
    public void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            SkillBuildNetwork.syncTo(player);
        }
    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            SkillBuildNetwork.syncTo(player);
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        SkillBuildCommand.register(event.getDispatcher());
        MenuLockCommand.register(event.getDispatcher());
        StatusCommand.register(event.getDispatcher());
        SkillColorCommand.register(event.getDispatcher());
        TrainingLockCommand.register(event.getDispatcher());
    }

    /**
     * Envia o prompt de escolha de slot a um jogador.
     */
    public static boolean grantSkill(ServerPlayer sender, ServerPlayer target, String skillId) {
        // sender may be null; then failures return false with no message. An unknown id and a
        // skill whose isAvailable is false each stop here before the target is touched.
        SkillEntry entry = SkillRegistry.byId(skillId);
        if (entry == null) {
            if (sender != null) {
                sender.m_213846_(Component.m_237113_("Skill desconhecida: " + skillId)
                        .m_130940_(ChatFormatting.RED));
            }
            return false;
        }
        if (!entry.isAvailable()) {
            if (sender != null) {
                sender.m_213846_(Component.m_237113_(
                                "A skill " + entry.displayName() + " nao existe na versao do CraftLockTwo instalada.")
                        .m_130940_(ChatFormatting.RED));
            }
            return false;
        }
        PlayerSkillSlots slots = PlayerSkillSlots.of(target);
        // Without the slots capability the grant fails silently and returns false.
        if (slots == null) {
            return false;
        }

        // The pending id is stored on the target before the chooser opens, and the packet carries
        // the skill plus the current contents of slots 1, 2 and 3.
        slots.setPending(entry.id());
        SkillBuildNetwork.toPlayer(target, new SkillBuildNetwork.OpenSlotChooser(
                entry.id(), slots.getSkillId(1), slots.getSkillId(2), slots.getSkillId(3)));

        // The confirmation goes only to a sender other than the target, so a player granting a
        // skill to themselves gets just the chooser.
        if (sender != null && sender != target) {
            sender.m_213846_(Component.m_237113_("Skill ")
                    .m_7220_(Component.m_237113_(entry.displayName()).m_130940_(ChatFormatting.AQUA))
                    .m_7220_(Component.m_237113_(" enviada para " + target.m_36316_().getName() + "."))
                    .m_130940_(ChatFormatting.GREEN));
        }
        return true;
    }
}
