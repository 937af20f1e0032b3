package com.brilero.skillbuild.event;

import com.brilero.skillbuild.SkillBuild;
import com.brilero.skillbuild.data.MenuLockData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Closes locked menus for players without operator permission.
 */
@Mod.EventBusSubscriber(modid = SkillBuild.MOD_ID)
public final class MenuLockHandler {

    private MenuLockHandler() {
    }

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Permission level 2 skips every gate, and a null container leaves nothing to look up.
        if (player.m_20310_(2) || event.getContainer() == null) {
            return; // op bypass; nothing to gate
        }
        // Looked up by the runtime class's full name, so only menus whose exact class is
        // registered are gated.
        String key = MenuLockData.keyOfMenuClass(event.getContainer().getClass().getName());
        if (key == null) {
            return; // not a gated menu
        }
        if (!MenuLockData.get(player.f_8924_).isLocked(key)) {
            return; // currently open
        }

        // A gated menu is open for an unauthorized player: refuse it.
        player.m_6915_();
        player.m_213846_(Component
                .m_237113_(MenuLockData.labelOf(key) + " esta travado no momento.")
                .m_130940_(ChatFormatting.RED));
    }
}
