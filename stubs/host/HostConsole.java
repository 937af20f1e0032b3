// The host console: the stand-in for Forge's loader, the integrated server and the client of a
// single-player game with cheats on, in one JVM. It loads every mod on the class path, logs the
// players in and runs the lines listed in the README, read from standard input (or given by a test).
// The world (saved data, players, game time) is kept in <game dir>/world and saved when input ends.
package host;

import com.brilero.skillbuild.skill.SkillExecutor;
import com.brilero.skillbuild.stats.GoalCredit;
import com.brilero.skillbuild.stats.StatEffects;
import com.brilero.skillbuild.stats.StatsProgression;
import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Stream;

import net.mcreator.craftlocktwo.entity.SoccerBallEntity;
import net.mcreator.craftlocktwo.network.CraftlocktwoModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;

public class HostConsole {
    static {
        // The mod's log goes to standard output, with the rest of what the console prints.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        // Maven's -q sets the level of this JVM's slf4j to errors; the mod's log shows from info up.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
    }

    private static final Map<String, Integer> KEYS = Map.of("W", 87, "A", 65, "S", 83, "D", 68, "ESC", 256);

    private final Path gameDir;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129880_(Level.f_46428_);
    public final Minecraft minecraft = Minecraft.m_91087_();
    private final Map<String, IEventBus> modBuses = new TreeMap<>();
    private final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    private final Map<String, String> configText = new HashMap<>();
    private final Map<String, CompoundTag> loggedOut = new HashMap<>();
    private final String localName;

    public HostConsole(Path gameDir, List<String> players) throws IOException, ReflectiveOperationException {
        this.gameDir = gameDir;
        this.localName = players.get(0);
        Path world = gameDir.resolve("world");
        level.m_8895_().folder = world.resolve("data");
        if (Files.exists(world.resolve("level.dat"))) {
            // Time is the only world value kept, read from and written to the root tag of
            // level.dat; the game keeps it inside a Data compound with the rest of the world's
            // settings.
            level.gameTime = NbtIo.read(world.resolve("level.dat")).m_128454_("Time");
        }
        if (Files.isDirectory(world.resolve("playerdata"))) {
            try (Stream<Path> files = Files.list(world.resolve("playerdata"))) {
                for (Path file : files.toList()) {
                    // Saved players are keyed by the file name without .dat, which is the player
                    // name, and hold only capability tags at the root. The game names playerdata
                    // files by UUID and keeps capabilities under ForgeCaps inside the full player
                    // tag.
                    loggedOut.put(file.getFileName().toString().replaceFirst("\\.dat$", ""), NbtIo.read(file));
                }
            }
        }
        List<Class<?>> classes = scanClassPath();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                EventBus bus = new EventBus();
                modBuses.put(mod.value(), bus);
                ModLoadingContext.get().activeModBus = bus;
                type.getConstructor().newInstance();
                System.out.println("[loader] loaded mod " + mod.value());
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBuses.get(subscriber.modid())
                        : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modBuses.values().forEach(bus -> bus.post(new RegisterCapabilitiesEvent()));
        for (ModConfig config : ModLoadingContext.get().configs) {
            loadConfig(config, false);
        }
        modBuses.values().forEach(bus -> bus.post(new FMLCommonSetupEvent()));
        modBuses.values().forEach(bus -> bus.post(new RegisterGuiOverlaysEvent(overlays)));
        // Mixins are hooked only now, after every mod has been built and set up; Mixin itself
        // rewrites each target class as it loads, before mod code runs.
        applyMixinConfigs();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        minecraft.f_91073_ = new ClientLevel(level);
        for (String name : players) {
            login(name);
        }
        SimpleChannel.flush();
    }

    public static void main(String[] args) throws Exception {
        String names = String.join(" ", args).trim();
        HostConsole host = new HostConsole(Path.of("run"), List.of(names.isEmpty() ? new String[]{"Dev"} : names.split("\\s+")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            host.run(line);
        }
        host.stop();
    }

    /** Stops the server as the game does: saves each online player, the dirty saved data and the game time. */
    public void stop() throws IOException {
        for (ServerPlayer player : List.copyOf(server.m_6846_().m_11314_())) {
            logout(player);
        }
        Path world = gameDir.resolve("world");
        for (Map.Entry<String, CompoundTag> entry : loggedOut.entrySet()) {
            NbtIo.write(entry.getValue(), world.resolve("playerdata").resolve(entry.getKey() + ".dat"));
        }
        level.m_8895_().save();
        CompoundTag time = new CompoundTag();
        time.m_128356_("Time", level.gameTime);
        NbtIo.write(time, world.resolve("level.dat"));
        System.out.println("[server] world saved in " + world);
    }

    // ---------------------------------------------------------------- loading

    private static List<Path> classPathDirectories() {
        List<Path> roots = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            roots.add(Path.of(entry));
        }
        try {
            roots.add(Path.of(HostConsole.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return roots.stream().filter(Files::isDirectory).map(Path::toAbsolutePath).distinct().toList();
    }

    /** Classes in the class path's folders that carry @Mod or @Mod.EventBusSubscriber, by name. */
    private static List<Class<?>> scanClassPath() throws IOException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        for (Path root : classPathDirectories()) {
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
            }
            for (Path file : files) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (bytes.contains("Lnet/minecraftforge/fml/common/Mod;")
                        || bytes.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                    String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.');
                    found.add(Class.forName(name.substring(0, name.length() - 6)));
                }
            }
        }
        return found;
    }

    /**
     * Applies the client mixins of each *.mixins.json at a class path root, as Mixin would, reading
     * @Mixin (kept only in the bytecode) with ASM: @Inject at RETURN of ParticleEngine.createParticle.
     */
    private void applyMixinConfigs() throws IOException, ReflectiveOperationException {
        for (Path root : classPathDirectories()) {
            try (Stream<Path> files = Files.list(root)) {
                for (Path json : files.filter(p -> p.toString().endsWith(".mixins.json")).toList()) {
                    JsonObject config = new JsonParser().parse(Files.readString(json)).getAsJsonObject();
                    for (JsonElement name : config.getAsJsonArray("client")) {
                        applyMixin(Class.forName(config.get("package").getAsString() + "." + name.getAsString()));
                    }
                }
            }
        }
    }

    private void applyMixin(Class<?> mixin) throws IOException, ReflectiveOperationException {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, 0);
        }
        AnnotationNode target = annotation(node.invisibleAnnotations, Mixin.class);
        // Mixins that do not target ParticleEngine are skipped without a message. Within a mixin,
        // only @Inject methods on createParticle at RETURN are hooked, where Mixin would apply
        // every injector of the config.
        if (target == null || !((List<?>) value(target, "value")).contains(Type.getType(ParticleEngine.class))) {
            return;
        }
        Object instance = mixin.getConstructor().newInstance();
        for (Method method : mixin.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject != null && Arrays.asList(inject.method()).contains("createParticle")
                    && Arrays.stream(inject.at()).anyMatch(at -> at.value().equals("RETURN"))) {
                minecraft.particleEngine.addReturnInjector(instance, method);
                System.out.println("[mixin] " + mixin.getSimpleName() + "." + method.getName()
                        + " at RETURN of ParticleEngine.createParticle");
            }
        }
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, Class<?> type) {
        return annotations == null ? null : annotations.stream()
                .filter(a -> a.desc.equals(Type.getDescriptor(type))).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String name) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) {
                return annotation.values.get(i + 1);
            }
        }
        return List.of();
    }

    private void loadConfig(ModConfig config, boolean reload) throws IOException {
        Path file = gameDir.resolve("config").resolve(config.fileName());
        ForgeConfigSpec spec = config.getSpec();
        if (!Files.exists(file)) {
            CommentedConfig defaults = CommentedConfig.inMemory();
            for (ForgeConfigSpec.ConfigValue<?> value : spec.values) {
                defaults.set(value.path, value.defaultValue);
                defaults.setComment(value.path, comment(value.comment));
            }
            spec.sectionComments.forEach((path, text) -> defaults.setComment(path, comment(text)));
            Files.createDirectories(file.getParent());
            new TomlWriter().write(defaults, file, WritingMode.REPLACE);
        }
        String text = Files.readString(file);
        configText.put(config.fileName(), text);
        CommentedConfig read;
        try {
            read = new TomlParser().parse(text);
        } catch (ParsingException e) {
            System.out.println("[loader] " + config.fileName() + " is not valid TOML, using defaults: " + e.getMessage());
            read = CommentedConfig.inMemory();
        }
        for (ForgeConfigSpec.ConfigValue<?> value : spec.values) {
            value.load(read.get(value.path));
        }
        config.modBus().post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        System.out.println("[loader] config " + (reload ? "reloaded" : "loaded") + ": " + config.fileName());
    }

    private static String comment(String text) {
        return " " + text.replace("\n", "\n ");
    }

    /** Reloads each config whose file has changed since it was last read. */
    private void checkConfigs() throws IOException {
        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = gameDir.resolve("config").resolve(config.fileName());
            // A changed file is seen only at the start of the next console line; Forge watches
            // config files and reloads them from a watcher thread.
            if (Files.exists(file) && !Files.readString(file).equals(configText.get(config.fileName()))) {
                loadConfig(config, true);
            }
        }
    }

    // ---------------------------------------------------------------- players

    public ServerPlayer player(String name) {
        ServerPlayer player = server.m_6846_().m_11255_(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private ServerPlayer newPlayer(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(id, name), name.equals(localName) ? 4 : 0);
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(player);
        MinecraftForge.EVENT_BUS.post(event);
        player.capabilities.putAll(event.getCapabilities());
        return player;
    }

    /** Puts the player in the place of the one it replaces (or last), and mirrors the local one. */
    private void place(ServerPlayer player, ServerPlayer replaced) {
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        int index = players.indexOf(replaced);
        if (index >= 0) {
            players.set(index, player);
        } else {
            players.add(player);
        }
        if (player.m_36316_().getName().equals(localName)) {
            minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, player);
        }
    }

    private void login(String name) {
        CompoundTag saved = loggedOut.getOrDefault(name, new CompoundTag());
        ServerPlayer player = newPlayer(name);
        player.capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable && saved.m_128441_(key.toString())) {
                deserialize(serializable, saved.m_128469_(key.toString()));
            }
        });
        place(player, null);
        System.out.println("[server] " + name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @SuppressWarnings("unchecked")
    private static <T extends net.minecraft.nbt.Tag> void deserialize(ICapabilitySerializable<T> provider,
            CompoundTag tag) {
        provider.deserializeNBT((T) tag);
    }

    private void logout(ServerPlayer player) {
        CompoundTag saved = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : player.capabilities.entrySet()) {
            if (entry.getValue() instanceof ICapabilitySerializable<?> serializable) {
                saved.m_128365_(entry.getKey().toString(), serializable.serializeNBT());
            }
        }
        String name = player.m_36316_().getName();
        loggedOut.put(name, saved);
        server.m_6846_().m_11314_().remove(player);
        if (name.equals(localName)) {
            minecraft.f_91074_ = null;
        }
        System.out.println("[server] " + name + " left the game");
    }

    private void respawn(ServerPlayer old) {
        ServerPlayer fresh = newPlayer(old.m_36316_().getName());
        old.invalidateCaps();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old));
        place(fresh, old);
        System.out.println("[server] " + old.m_36316_().getName() + " died and respawned");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
    }

    private CraftlocktwoModVariables.PlayerVariables variables(ServerPlayer player) {
        return player.getCapability(CraftlocktwoModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
    }

    /** The ball within 2 blocks of the player; one is placed beside the player if there is none. */
    private Entity ballBeside(ServerPlayer player) {
        for (Entity entity : level.entities) {
            if (entity instanceof SoccerBallEntity && entity.m_20280_(player) <= 4) {
                return entity;
            }
        }
        SoccerBallEntity ball = new SoccerBallEntity(level);
        ball.setPos(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
        level.entities.add(ball);
        return ball;
    }

    private void applyEffect(ServerPlayer player, String name, int ticks) {
        player.m_7292_(new MobEffectInstance(ForgeRegistries.MOB_EFFECTS.getValue(
                new ResourceLocation("craftlocktwo", name)), ticks, 0, false, true));
    }

    private void printEffects(ServerPlayer player) {
        StringBuilder out = new StringBuilder("[info] effects:");
        player.activeEffects.forEach((effect, instance) -> out.append(' ')
                .append(ForgeRegistries.MOB_EFFECTS.getKey(effect)).append('=').append(instance.m_19557_()));
        System.out.println(out);
    }

    // ---------------------------------------------------------------- lines

    /** Runs one console line; errors are printed, and the console goes on. */
    public void run(String line) {
        if (line.isBlank()) {
            return;
        }
        System.out.println("> " + line);
        try {
            checkConfigs();
            String[] words = line.trim().split("\\s+");
            if (!runGlobal(words, line)) {
                runPlayer(words[0], line.substring(line.indexOf(words[0]) + words[0].length()).stripLeading(), line);
            }
            SimpleChannel.flush();
        } catch (RuntimeException | IOException | ReflectiveOperationException e) {
            System.out.println("[host] error: " + e);
        }
    }

    private boolean runGlobal(String[] words, String line) throws ReflectiveOperationException {
        Screen screen = minecraft.f_91080_;
        String rest = words.length > 1 ? line.trim().substring(words[0].length()).trim() : "";
        switch (words[0]) {
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "screen" -> {
                System.out.println("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName()));
                if (screen != null) {
                    screen.m_88315_(new GuiGraphics(), -1, -1, 0);
                }
            }
            case "click" -> {
                if (rest.matches("-?\\d+ -?\\d+")) {
                    screen.m_6375_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                } else {
                    AbstractWidget widget = screen.widgets.stream().filter(w -> w.label().equals(rest)).findFirst()
                            .orElseThrow(() -> new IllegalArgumentException("no button " + rest));
                    screen.m_6375_(widget.x + widget.width / 2.0, widget.y + widget.height / 2.0, 0);
                }
            }
            case "scroll" -> screen.m_6050_(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]));
            case "type" -> rest.chars().forEach(c -> screen.charTyped((char) c));
            // Keys go in as GLFW key codes with scan code and modifiers fixed at 0, and no key
            // release ever follows.
            case "key" -> screen.m_7933_(KEYS.get(words[1].toUpperCase()), 0, 0);
            case "hud" -> {
                System.out.println("[hud]");
                // Overlays draw in the order they were registered, with partial tick 0 and a fixed
                // 427 x 240 screen. Forge orders them around its vanilla layers and passes the
                // real scaled size.
                overlays.values().forEach(o -> o.render(new ForgeGui(), new GuiGraphics(), 0, 427, 240));
            }
            case "f1" -> {
                minecraft.f_91066_.f_92062_ = !minecraft.f_91066_.f_92062_;
                System.out.println("[host] hideGui = " + minecraft.f_91066_.f_92062_);
            }
            case "particle" -> {
                ParticleOptions type = Particle::new;
                if (words.length > 4) {
                    var made = Class.forName("net.mcreator.craftlocktwo.client.particle." + words[4])
                            .getConstructor(ClientLevel.class, double.class, double.class, double.class);
                    type = (lvl, x, y, z) -> {
                        try {
                            return (Particle) made.newInstance(lvl, x, y, z);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    };
                }
                minecraft.particleEngine.createParticle(type, Double.parseDouble(words[1]),
                        Double.parseDouble(words[2]), Double.parseDouble(words[3]), 0, 0, 0);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            level.gameTime++;
            for (ServerPlayer player : List.copyOf(server.m_6846_().m_11314_())) {
                // Only the END phase is posted; the game posts a START and an END PlayerTickEvent
                // for each player every tick.
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                player.tickEffects();
            }
            if (minecraft.f_91080_ != null) {
                minecraft.f_91080_.m_86600_();
            }
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                // The size event fires every tick, starting from a fixed standing 0.6 x 1.8, and
                // its result replaces the hitbox. The game fires it when an entity refreshes its
                // dimensions, starting from the size of its pose.
                EntityEvent.Size size = new EntityEvent.Size(player, EntityDimensions.m_20395_(0.6F, 1.8F));
                MinecraftForge.EVENT_BUS.post(size);
                player.dimensions = size.getNewSize();
            }
        }
    }

    private void runPlayer(String name, String rest, String line) throws ReflectiveOperationException {
        if (rest.startsWith("/")) {
            CommandSourceStack source = name.equals("server") ? new CommandSourceStack(null, server, 4)
                    : new CommandSourceStack(player(name), server, player(name).permissionLevel());
            server.m_129892_().performCommand(source, rest.stripTrailing());
            return;
        }
        String[] words = rest.split("\\s+");
        if (words[0].equals("login")) {
            if (server.m_6846_().m_11255_(name) != null) {
                throw new IllegalArgumentException(name + " is already online");
            }
            login(name);
            return;
        }
        ServerPlayer player = player(name);
        switch (words[0]) {
            case "suggest" -> {
                String command = rest.substring("suggest".length()).stripLeading();
                CommandSourceStack source = new CommandSourceStack(player, server, player.permissionLevel());
                System.out.println("[suggest] " + String.join(", ", server.m_129892_().m_82094_()
                        .suggest(command.startsWith("/") ? command.substring(1) : command, source)));
            }
            case "skill" -> {
                int slot = Integer.parseInt(words[1]);
                if (minecraft.f_91074_ != null && minecraft.f_91074_.server == player) {
                    System.out.println("[skill] client: " + SkillExecutor.handleSlot(slot, minecraft.f_91073_,
                            player.m_20185_(), player.m_20186_(), player.m_20189_(), minecraft.f_91074_));
                }
                System.out.println("[skill] server: " + SkillExecutor.handleSlot(slot, level,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(), player));
            }
            case "kick" -> {
                Entity ball = ballBeside(player);
                // The ball only gets a velocity and a KickOwner tag; tick moves players' effects
                // and screens but never the entities in the level, so the ball does not fly.
                ball.m_20256_(new Vec3(0.6, Double.parseDouble(words[1]), 0));
                ball.getPersistentData().m_128359_("KickOwner", name);
                StatsProgression.award(level, player, StatEffects.afterKick(level, player));
                System.out.println("[ball] velocity " + ball.m_20184_());
            }
            case "goal" -> GoalCredit.creditScorer(level, ballBeside(player));
            case "tackle" -> {
                applyEffect(player, "tackle_cd", 100);
                applyEffect(player, "tackle_effect", 20);
                StatEffects.afterTackle(level, player);
                printEffects(player);
            }
            case "dribble" -> {
                applyEffect(player, "dribble_cd", 100);
                StatEffects.afterDribble(level, player);
                printEffects(player);
            }
            case "steal" -> variables(player).desarmes += 1;
            case "var" -> {
                Field field = CraftlocktwoModVariables.PlayerVariables.class.getField(words[1]);
                Object value = field.getType() == boolean.class ? (Object) Boolean.parseBoolean(words[2])
                        : field.getType() == double.class ? (Object) Double.parseDouble(words[2])
                        : rest.substring(rest.indexOf(words[1]) + words[1].length()).trim();
                field.set(variables(player), value);
                System.out.println("[host] " + words[1] + " = " + value);
            }
            case "open" -> {
                AbstractContainerMenu menu = (AbstractContainerMenu) Class.forName(
                        "net.mcreator.craftlocktwo.world.inventory." + words[1]).getConstructor().newInstance();
                player.containerMenu = menu;
                System.out.println("[" + name + "] menu opened: " + words[1]);
                MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player, menu));
            }
            case "move" -> player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]));
            case "ground" -> player.setOnGround(Boolean.parseBoolean(words[1]));
            case "info" -> {
                System.out.printf("[info] %s at %.1f %.1f %.1f, speed %.4f, hitbox %.3f x %.3f%n", name,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        player.m_21051_(Attributes.f_22279_).getValue(), player.dimensions.f_20377_,
                        player.dimensions.f_20378_);
                printEffects(player);
                System.out.println("[info] craftlocktwo: " + variables(player));
            }
            case "die" -> respawn(player);
            case "dimension" -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
            case "logout" -> logout(player);
            default -> throw new IllegalArgumentException("unknown line: " + line);
        }
    }
}
