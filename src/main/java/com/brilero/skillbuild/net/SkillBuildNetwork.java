/*
 * Defines the mod's one network channel and its eleven message types: server-to-client messages
 * pass their data to ClientPacketHandler on the client, and client-to-server messages act on the
 * sender's PlayerSkillSlots or PlayerStats. register() must run before any send, because it binds
 * each class to a numeric id, an encoder, a buffer-reading constructor and a handler. Every buffer
 * constructor reads fields in exactly the order its encode writes them. Server-side handlers first
 * check the sender and inputs, and several answer through syncTo or sendStats, which build fresh
 * SyncSlots or SyncStats messages for that one player.
 */
package com.brilero.skillbuild.net;

import com.brilero.skillbuild.SkillBuild;
import com.brilero.skillbuild.client.ClientPacketHandler;
import com.brilero.skillbuild.data.PlayerSkillSlots;
import com.brilero.skillbuild.data.PlayerStats;
import com.brilero.skillbuild.event.StatsHandler;
import com.brilero.skillbuild.skill.SkillEntry;
import com.brilero.skillbuild.skill.SkillRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Only a static holder: the private constructor blocks instances, and the shared CHANNEL plus the
 * static helpers are all it offers.
 */
public final class SkillBuildNetwork {

    /**
     * Both sides accept only an exact equals match with this string, so a client and server
     * holding different values will not agree on the channel; this is the lever for keeping
     * incompatible wire layouts apart.
     */
    private static final String PROTOCOL = "1";

    /**
     * Every message below travels over this one channel, so their ids share a single numbering
     * space.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation(SkillBuild.MOD_ID, "main"))
            .networkProtocolVersion(() -> PROTOCOL)
            .clientAcceptedVersions(v -> PROTOCOL.equals(v))
            .serverAcceptedVersions(v -> PROTOCOL.equals(v))
            .simpleChannel();

    private SkillBuildNetwork() {}

    public static void register() {
        // Ids come from call order: OpenSlotChooser gets 0, ChooseSlot 1 and so on up to
        // AdminGrant at 10. Inserting or reordering a registration shifts every later id, so
        // client and server must run the same register().
        int id = 0;
        // Each registration ties a class to its direction, encode method, buffer constructor used
        // as decoder, and handle method.
        CHANNEL.messageBuilder(OpenSlotChooser.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenSlotChooser::encode).decoder(OpenSlotChooser::new)
                .consumerMainThread(OpenSlotChooser::handle).add();
        CHANNEL.messageBuilder(ChooseSlot.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ChooseSlot::encode).decoder(ChooseSlot::new)
                .consumerMainThread(ChooseSlot::handle).add();
        CHANNEL.messageBuilder(SyncSlots.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncSlots::encode).decoder(SyncSlots::new)
                .consumerMainThread(SyncSlots::handle).add();
        CHANNEL.messageBuilder(OpenAdminScreen.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenAdminScreen::encode).decoder(OpenAdminScreen::new)
                .consumerMainThread(OpenAdminScreen::handle).add();
        CHANNEL.messageBuilder(SkillFx.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SkillFx::encode).decoder(SkillFx::new)
                .consumerMainThread(SkillFx::handle).add();
        CHANNEL.messageBuilder(RequestStats.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(RequestStats::encode).decoder(RequestStats::new)
                .consumerMainThread(RequestStats::handle).add();
        CHANNEL.messageBuilder(SyncStats.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncStats::encode).decoder(SyncStats::new)
                .consumerMainThread(SyncStats::handle).add();
        CHANNEL.messageBuilder(UpgradeStat.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(UpgradeStat::encode).decoder(UpgradeStat::new)
                .consumerMainThread(UpgradeStat::handle).add();
        CHANNEL.messageBuilder(OpenTraining.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenTraining::encode).decoder(OpenTraining::new)
                .consumerMainThread(OpenTraining::handle).add();
        CHANNEL.messageBuilder(TrainingResult.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(TrainingResult::encode).decoder(TrainingResult::new)
                .consumerMainThread(TrainingResult::handle).add();
        CHANNEL.messageBuilder(AdminGrant.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(AdminGrant::encode).decoder(AdminGrant::new)
                .consumerMainThread(AdminGrant::handle).add();
    }

    /**
     * Sends to that single player's connection; msg must be one of the classes registered above or
     * the channel has no encoder for it.
     */
    public static void toPlayer(ServerPlayer player, Object msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    /** Envia todos os slots de skill de um jogador para o proprio cliente. */
    public static void syncTo(ServerPlayer player) {
        // With no slot data for the player, nothing is sent and the client keeps its previous
        // copy.
        PlayerSkillSlots slots = PlayerSkillSlots.of(player);
        if (slots != null) {
            // Slots are read as 1, 2 and 3, ids first and then colors, matching the SyncSlots
            // constructor order; nulls turn into empty strings there.
            toPlayer(player, new SyncSlots(
                    slots.getSkillId(1), slots.getSkillId(2), slots.getSkillId(3),
                    slots.getColor(1), slots.getColor(2), slots.getColor(3)));
        }
    }

    /** Servidor -> cliente: abre o seletor para equipar a skill num slot. */
    public static final class OpenSlotChooser {
        /**
         * The skill on offer plus the current contents of all three slots, so the client can show
         * what each slot holds before choosing.
         */
        public final String skillId, slot1, slot2, slot3;

        public OpenSlotChooser(String skillId, String slot1, String slot2, String slot3) {
            // nz keeps every field non-null, so encode never has to write a null and a missing
            // value reaches the client as an empty string.
            this.skillId = nz(skillId);
            this.slot1 = nz(slot1);
            this.slot2 = nz(slot2);
            this.slot3 = nz(slot3);
        }

        public OpenSlotChooser(FriendlyByteBuf buf) {
            // Reads skillId first, then slots 1 to 3, the same order encode writes them.
            this(buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130070_(skillId);
            buf.m_130070_(slot1);
            buf.m_130070_(slot2);
            buf.m_130070_(slot3);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            // The doubled supplier means the ClientPacketHandler call is only built and run on the
            // client dist; the work is queued rather than run on the network thread.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT, () -> () -> ClientPacketHandler.openSlotChooser(this)));
            // Marks the message handled at once; the queued work still runs later.
            ctx.get().setPacketHandled(true);
        }
    }

    /** Cliente -> servidor: jogador escolheu equipar a skill pendente num slot. */
    public static final class ChooseSlot {
        public final String skillId;
        /**
         * One-based slot number; handle accepts only 1 to PlayerSkillSlots.SLOT_COUNT.
         */
        public final int slot;

        public ChooseSlot(String skillId, int slot) {
            this.skillId = nz(skillId);
            this.slot = slot;
        }

        public ChooseSlot(FriendlyByteBuf buf) {
            // String then int, the order encode writes them.
            this(buf.m_130277_(), buf.m_130242_());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130070_(skillId);
            buf.m_130130_(slot);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // A message with no sender has no player to act on, so it is dropped.
                if (player == null) return;
                PlayerSkillSlots slots = PlayerSkillSlots.of(player);
                // Rejects slot 0, negatives and anything past SLOT_COUNT; keeping 0 out also keeps
                // it free as the "not equipped" answer slotOf gives below.
                if (slots == null || slot < 1 || slot > PlayerSkillSlots.SLOT_COUNT) return;
                // Nao deixa equipar num slot alem do limite do jogador.
                PlayerStats stats = PlayerStats.of(player);
                // The per-player limit only applies when stats exist. Example: maxSkills() is 2
                // and the client asks for slot 3, so the player gets the red message and nothing
                // changes.
                if (stats != null && slot > stats.maxSkills()) {
                    player.m_213846_(Component.m_237113_(
                            "Voce so pode usar " + stats.maxSkills() + " slot(s) de skill."
                    ).m_130940_(ChatFormatting.RED));
                    return;
                }

                // Only the skill the server itself stored as pending can be equipped; any other id
                // from the client is refused with a message and leaves the pending value
                // untouched.
                if (!skillId.equals(slots.getPending())) {
                    player.m_213846_(Component.m_237113_("Essa skill nao esta mais disponivel para equipar.")
                            .m_130940_(ChatFormatting.RED));
                    return;
                }
                SkillEntry entry = SkillRegistry.byId(skillId);
                // An id the registry no longer knows clears the pending value, so the same request
                // cannot be retried.
                if (entry == null) {
                    slots.setPending(null);
                    return;
                }

                // slotOf gives 0 when the skill is not equipped. Example: the skill sits in slot 1
                // and slot 3 is chosen, so slot 1 is cleared first and the skill never occupies
                // two slots; choosing the slot it already holds skips the clear.
                int existing = slots.slotOf(skillId);
                if (existing != 0 && existing != slot) {
                    slots.clear(existing);
                }

                // Pending is cleared only after the skill is set, and syncTo runs last so the
                // client receives the finished state.
                slots.setSkill(slot, skillId);
                slots.setPending(null);
                syncTo(player);

                // Builds the confirmation from three parts, with the skill name styled aqua inside
                // the green message.
                player.m_213846_(Component.m_237113_("Skill ")
                        .m_7220_(Component.m_237113_(entry.displayName()).m_130940_(ChatFormatting.AQUA))
                        .m_7220_(Component.m_237113_(" equipada no slot " + slot + "."))
                        .m_130940_(ChatFormatting.GREEN));
            });
            context.setPacketHandled(true);
        }
    }

    /** Servidor -> cliente: sincroniza os slots do proprio jogador. */
    public static final class SyncSlots {
        /**
         * slotN holds the skill id and colorN the color string for the same slot number.
         */
        public final String slot1, slot2, slot3;
        public final String color1, color2, color3;

        public SyncSlots(String slot1, String slot2, String slot3,
                         String color1, String color2, String color3) {
            this.slot1 = nz(slot1);
            this.slot2 = nz(slot2);
            this.slot3 = nz(slot3);
            this.color1 = nz(color1);
            this.color2 = nz(color2);
            this.color3 = nz(color3);
        }

        public SyncSlots(FriendlyByteBuf buf) {
            // Three ids then three colors, mirroring encode.
            this(buf.m_130277_(), buf.m_130277_(), buf.m_130277_(),
                    buf.m_130277_(), buf.m_130277_(), buf.m_130277_());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130070_(slot1);
            buf.m_130070_(slot2);
            buf.m_130070_(slot3);
            buf.m_130070_(color1);
            buf.m_130070_(color2);
            buf.m_130070_(color3);
        }

        /**
         * Same client-only dispatch as OpenSlotChooser; the client replaces its slot view with
         * these six values.
         */
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT, () -> () -> ClientPacketHandler.syncSlots(this)));
            ctx.get().setPacketHandled(true);
        }
    }

    /** Servidor -> cliente: abre a tela de admin com a lista de jogadores. */
    public static final class OpenAdminScreen {
        /**
         * Player names in the order the sender listed them; the list given to the constructor is
         * stored as is.
         */
        public final List<String> players;

        public OpenAdminScreen(List<String> players) {
            this.players = players;
        }

        public OpenAdminScreen(FriendlyByteBuf buf) {
            // A count prefix tells how many strings follow; encode writes players.size() first for
            // this reason. A count of 0 yields an empty list.
            int count = buf.m_130242_();
            List<String> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                list.add(buf.m_130277_());
            }
            this.players = list;
        }

        /**
         * players must not be null here, since its size is written before the names.
         */
        public void encode(FriendlyByteBuf buf) {
            buf.m_130130_(players.size());
            for (String name : players) {
                buf.m_130070_(name);
            }
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT, () -> () -> ClientPacketHandler.openAdminScreen(this)));
            ctx.get().setPacketHandled(true);
        }
    }

    /** Servidor -> cliente: dispara o efeito visual de uma skill numa entidade. */
    public static final class SkillFx {
        /**
         * entityId names the entity that shows the effect, red, green and blue give its color, and
         * duration is passed through to the client unchanged.
         */
        public final int entityId;
        public final float red, green, blue;
        public final int duration;

        public SkillFx(int entityId, float red, float green, float blue, int duration) {
            this.entityId = entityId;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.duration = duration;
        }

        public SkillFx(FriendlyByteBuf buf) {
            // Int, three floats, int: the same order encode writes them.
            this(buf.m_130242_(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.m_130242_());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130130_(entityId);
            buf.writeFloat(red);
            buf.writeFloat(green);
            buf.writeFloat(blue);
            buf.m_130130_(duration);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT, () -> () -> ClientPacketHandler.skillFx(this)));
            ctx.get().setPacketHandled(true);
        }
    }

    /** Manda o efeito de uma skill para todos que estao vendo o jogador. */
    public static void broadcastFx(ServerPlayer player, float red, float green, float blue, int duration) {
        // TRACKING_ENTITY_AND_SELF reaches every client tracking the player plus the player's own
        // client, and the message carries that player's entity id.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new SkillFx(player.m_19879_(), red, green, blue, duration));
    }

    /* ---------- Atributos ---------- */

    /** Monta e manda os stats atuais de um jogador. */
    public static void sendStats(ServerPlayer player) {
        // Without stats nothing is sent, and the client keeps its last values.
        PlayerStats stats = PlayerStats.of(player);
        if (stats == null) return;
        // The array is indexed by Stat ordinal and sized to the enum, so both sides must share the
        // same Stat order for a value to land on the right stat.
        int[] values = new int[PlayerStats.Stat.values().length];
        for (PlayerStats.Stat stat : PlayerStats.Stat.values()) {
            values[stat.ordinal()] = stats.get(stat);
        }
        // Alongside the per-stat values go training points, potential, overall and position, all
        // read from the same stats object.
        toPlayer(player, new SyncStats(values, stats.trainingPoints(),
                stats.potential(), stats.overall(), stats.position()));
    }

    /** Cliente -> servidor: pede os stats atuais. */
    public static final class RequestStats {
        /**
         * Carries no payload: encode and the buffer constructor write and read nothing, and the
         * message id alone makes the request.
         */
        public RequestStats() {}

        public RequestStats(FriendlyByteBuf buf) {}

        public void encode(FriendlyByteBuf buf) {}

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    // The reply goes only to the asking player, through sendStats.
                    sendStats(player);
                }
            });
            context.setPacketHandled(true);
        }
    }

    /** Servidor -> cliente: estado atual dos stats. */
    public static final class SyncStats {
        /**
         * Indexed by PlayerStats.Stat ordinal, as filled in sendStats.
         */
        public final int[] values;
        public final int trainingPoints;
        public final int potential;
        public final int overall;
        public final String position;

        public SyncStats(int[] values, int trainingPoints, int potential, int overall, String position) {
            this.values = values;
            this.trainingPoints = trainingPoints;
            this.potential = potential;
            this.overall = overall;
            // Only position passes through nz; values is stored as given.
            this.position = nz(position);
        }

        public SyncStats(FriendlyByteBuf buf) {
            // Length prefix, that many values, then training points, potential, overall and
            // position, exactly as encode writes them.
            int count = buf.m_130242_();
            int[] read = new int[count];
            for (int i = 0; i < count; i++) {
                read[i] = buf.m_130242_();
            }
            this.values = read;
            this.trainingPoints = buf.m_130242_();
            this.potential = buf.m_130242_();
            this.overall = buf.m_130242_();
            this.position = buf.m_130277_();
        }

        /**
         * Writes the array length before the values so the reader knows how many to read.
         */
        public void encode(FriendlyByteBuf buf) {
            buf.m_130130_(values.length);
            for (int v : values) {
                buf.m_130130_(v);
            }
            buf.m_130130_(trainingPoints);
            buf.m_130130_(potential);
            buf.m_130130_(overall);
            buf.m_130070_(position);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT, () -> () -> ClientPacketHandler.syncStats(this)));
            ctx.get().setPacketHandled(true);
        }
    }

    /** Cliente -> servidor: jogador gastou um ponto em um stat. */
    public static final class UpgradeStat {
        /**
         * Index into PlayerStats.Stat.values(), as sent by the client.
         */
        public final int statOrdinal;

        public UpgradeStat(int statOrdinal) {
            this.statOrdinal = statOrdinal;
        }

        public UpgradeStat(FriendlyByteBuf buf) {
            this(buf.m_130242_());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130130_(statOrdinal);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) return;
                PlayerStats.Stat[] all = PlayerStats.Stat.values();
                // The ordinal comes from the client, so anything below 0 or at or past the enum
                // length is dropped before indexing the array.
                if (statOrdinal < 0 || statOrdinal >= all.length) return;
                PlayerStats stats = PlayerStats.of(player);
                if (stats == null) return;
                // Ponto gasto: reaplica os modificadores do jogador.
                if (stats.spendPoint(all[statOrdinal], 1)) {
                    StatsHandler.applyModifiers(player);
                }
                // Stats go back whether or not the point was spent, so a refused upgrade still
                // corrects the client's view.
                sendStats(player);
            });
            context.setPacketHandled(true);
        }
    }

    /** Servidor -> cliente: abre a tela de treino com os pontos em jogo. */
    public static final class OpenTraining {
        /**
         * Points at stake in the training, shown by the client's training screen.
         */
        public final int points;

        public OpenTraining(int points) {
            this.points = points;
        }

        public OpenTraining(FriendlyByteBuf buf) {
            this(buf.m_130242_());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130130_(points);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT, () -> () -> ClientPacketHandler.openTraining(this)));
            ctx.get().setPacketHandled(true);
        }
    }

    /** Cliente -> servidor: resultado do treino. */
    public static final class TrainingResult {
        /**
         * Whether the client reports the training as passed; what that is worth is decided by
         * StatsHandler.finishTraining.
         */
        public final boolean success;

        public TrainingResult(boolean success) {
            this.success = success;
        }

        public TrainingResult(FriendlyByteBuf buf) {
            this(buf.readBoolean());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.writeBoolean(success);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    // The server only learns the success flag from the client; finishing the
                    // training is left to StatsHandler with the sending player.
                    StatsHandler.finishTraining(player, success);
                }
            });
            context.setPacketHandled(true);
        }
    }

    /** Cliente -> servidor: administrador concedeu uma skill a um jogador. */
    public static final class AdminGrant {
        public final String targetName;
        public final String skillId;

        public AdminGrant(String targetName, String skillId) {
            this.targetName = nz(targetName);
            this.skillId = nz(skillId);
        }

        public AdminGrant(FriendlyByteBuf buf) {
            this(buf.m_130277_(), buf.m_130277_());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130070_(targetName);
            buf.m_130070_(skillId);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer sender = context.getSender();
                if (sender == null || !sender.m_20310_(2)) return; // so ops concedem skills
                // targetName comes from the client; when the lookup finds no player, the sender is
                // told and nothing is granted.
                ServerPlayer target = sender.f_8924_.m_6846_().m_11255_(targetName);
                if (target == null) {
                    sender.m_213846_(Component.m_237113_("Jogador '" + targetName + "' nao esta online.")
                            .m_130940_(ChatFormatting.RED));
                    return;
                }
                // Granting is left to SkillBuild.grantSkill, which receives both the acting sender
                // and the target.
                SkillBuild.grantSkill(sender, target, skillId);
            });
            context.setPacketHandled(true);
        }
    }

    /**
     * Turns null into an empty string so the string fields above always have a value for encode to
     * write.
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
