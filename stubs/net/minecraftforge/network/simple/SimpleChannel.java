// Stand-in for Forge's SimpleChannel: each message is encoded with its registered encoder, decoded
// and queued for its consumer, which runs when the host flushes the network after the current action,
// as a packet arrives after the code that sent it has gone on. Messages to the local player are
// handled by this JVM's client; those to other players are printed as sent.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    private static final Deque<Runnable> PENDING = new ArrayDeque<>();

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public void sendToServer(Object message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().f_91074_.server);
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        target.players().forEach(player -> deliver(message, NetworkDirection.PLAY_TO_CLIENT, player));
    }

    public void sendTo(Object message, Connection connection, NetworkDirection direction) {
        deliver(message, direction, connection.player());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer player) {
        Message<M> registered = (Message<M>) byClass.get(message.getClass());
        if (registered == null || registered.direction() != direction) {
            throw new IllegalArgumentException(name + " has no " + direction + " message " + message.getClass());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(registered.id());
        registered.encoder().accept(message, buf);
        Message<M> decoding = (Message<M>) byId.get(buf.m_130242_());
        M decoded = decoding.decoder().apply(buf);
        boolean toServer = direction == NetworkDirection.PLAY_TO_SERVER;
        // Only the local player's messages reach a handler; for any other player this stub prints
        // a line where the library would send the packet over that player's connection.
        if (!toServer && Minecraft.m_91087_().f_91074_.server != player) {
            System.out.println("[packet] " + message.getClass().getSimpleName() + " sent to "
                    + player.m_36316_().getName());
            return;
        }
        NetworkEvent.Context context = new NetworkEvent.Context(toServer ? player : null);
        // The handler waits in a queue shared by every channel until flush is called; the library
        // runs a main-thread consumer when the packet is received.
        PENDING.add(() -> decoding.consumer().accept(decoded, () -> context));
    }

    /** Hands every queued message, and those their handlers send, to its consumer. */
    public static void flush() {
        for (Runnable delivery = PENDING.poll(); delivery != null; delivery = PENDING.poll()) {
            delivery.run();
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            Message<M> message = new Message<>(id, direction, encoder, decoder, consumer);
            channel.byClass.put(type, message);
            channel.byId.put(id, message);
        }
    }
}
