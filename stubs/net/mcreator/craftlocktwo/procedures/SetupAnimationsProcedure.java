// Stand-in for CraftLockTwo's animation setup: the animation message; its client handler prints it.
package net.mcreator.craftlocktwo.procedures;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class SetupAnimationsProcedure {
    public static class CraftlocktwoModAnimationMessage {
        private final String animation;
        private final int target;

        public CraftlocktwoModAnimationMessage(Component animation, int target) {
            this.animation = animation.getString();
            this.target = target;
        }

        public CraftlocktwoModAnimationMessage(FriendlyByteBuf buf) {
            this.animation = buf.m_130277_();
            this.target = buf.m_130242_();
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130070_(animation);
            buf.m_130130_(target);
        }

        public void handle(Supplier<NetworkEvent.Context> context) {
            context.get().enqueueWork(() -> System.out.println("[animation] " + animation + " on entity " + target));
        }
    }
}
