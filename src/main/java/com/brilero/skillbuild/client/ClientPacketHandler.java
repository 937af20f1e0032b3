/*
 * Client-side handlers that each apply one SkillBuildNetwork packet: opening the slot-chooser,
 * training or admin screen with the packet's data, storing slot ids and colors in ClientSlots,
 * marking a player's skill color in ActiveSkillColors, or feeding stats to a StatusScreen.
 */
package com.brilero.skillbuild.client;

import com.brilero.skillbuild.net.SkillBuildNetwork;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Trata no cliente os pacotes vindos do servidor: atualiza os dados locais e
 * abre a GUI apropriada.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientPacketHandler {

    private ClientPacketHandler() {
    }

    public static void openSlotChooser(SkillBuildNetwork.OpenSlotChooser packet) {
        Minecraft.m_91087_().m_91152_(
                new SlotChooserScreen(packet.skillId, packet.slot1, packet.slot2, packet.slot3));
    }

    public static void syncSlots(SkillBuildNetwork.SyncSlots packet) {
        ClientSlots.set(packet.slot1, packet.slot2, packet.slot3, packet.color1, packet.color2, packet.color3);
    }

    public static void skillFx(SkillBuildNetwork.SkillFx packet) {
        // The color stays marked for packet.duration ticks, after which ActiveSkillColors.colorAt
        // drops the entry.
        ActiveSkillColors.mark(packet.entityId, packet.red, packet.green, packet.blue, packet.duration);
    }

    public static void syncStats(SkillBuildNetwork.SyncStats packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Atualiza a tela de status se ja estiver aberta; senao abre uma nova.
        if (minecraft.f_91080_ instanceof StatusScreen status) {
            // An open status screen is updated in place rather than replaced; otherwise a new one
            // is set as the current screen before it receives the values.
            status.update(packet.values, packet.trainingPoints, packet.potential, packet.overall, packet.position);
        } else {
            StatusScreen screen = new StatusScreen();
            minecraft.m_91152_(screen);
            screen.update(packet.values, packet.trainingPoints, packet.potential, packet.overall, packet.position);
        }
    }

    public static void openTraining(SkillBuildNetwork.OpenTraining packet) {
        Minecraft.m_91087_().m_91152_(new TrainingQteScreen(packet.points));
    }

    public static void openAdminScreen(SkillBuildNetwork.OpenAdminScreen packet) {
        Minecraft.m_91087_().m_91152_(new AdminSkillScreen(packet.players));
    }
}
