// Stand-in for Minecraft's Player: its profile, open menu and client messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final GameProfile profile;
    public AbstractContainerMenu containerMenu;

    public Player(Level level, GameProfile profile) {
        super(level, profile.id());
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[" + profile.getName() + "] " + (actionBar ? "action bar" : "chat") + ": "
                + message.getString());
    }

    public void m_6915_() {
        if (containerMenu != null) {
            System.out.println("[" + profile.getName() + "] menu closed: " + containerMenu.getClass().getSimpleName());
            // Minecraft sets the player's inventory menu back here, but this stub leaves the field
            // null.
            containerMenu = null;
        }
    }
}
