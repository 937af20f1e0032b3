// Stand-in for Forge's PacketDistributor: PLAYER sends to one player; TRACKING_ENTITY_AND_SELF to the
// entity itself, if a player, and every player in its world.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(
            entity -> entity.m_9236_() instanceof ServerLevel level ? level.m_6907_() : List.of());

    private final Function<T, List<ServerPlayer>> receivers;

    private PacketDistributor(Function<T, List<ServerPlayer>> receivers) {
        this.receivers = receivers;
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(receivers.apply(target.get()));
    }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
