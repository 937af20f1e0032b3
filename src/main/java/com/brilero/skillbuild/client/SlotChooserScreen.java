/*
 * Shows a centered panel announcing a newly received skill and lets the player put it into one of
 * three slots, whose current occupant ids are passed in. Picking a slot sends
 * SkillBuildNetwork.ChooseSlot with the new skill id and the 1-based slot number, then calls
 * m_7379_. The "Decidir depois" button calls m_7379_ without sending anything, so no slot is
 * chosen. m_7856_ sets the layout fields left and top, and m_88315_ reuses them to draw the frame
 * and text, so drawing depends on m_7856_ having run first.
 */
package com.brilero.skillbuild.client;

import com.brilero.skillbuild.net.SkillBuildNetwork;
import com.brilero.skillbuild.skill.SkillEntry;
import com.brilero.skillbuild.skill.SkillRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Escolha de slot ao receber uma skill nova: aparece a skill nova e 3 botões,
 * um por slot (vazio ou "substituir"), mais "Decidir depois".
 */
@OnlyIn(Dist.CLIENT)
public class SlotChooserScreen extends Screen {

    private static final int PANEL_W = 250;
    private static final int PANEL_H = 170;

    private final String skillId;
    private final String[] current;
    private int left;
    private int top;

    public SlotChooserScreen(String skillId, String s1, String s2, String s3) {
        super(Component.m_237113_("Nova skill"));
        this.skillId = skillId;
        // Kept in slot order, so current[0] is slot 1; an entry for which SkillRegistry.byId
        // returns null gets the "vazio" label.
        this.current = new String[]{s1, s2, s3};
    }

    @Override
    protected void m_7856_() {
        // Centers the 250 by 170 panel; for example, with f_96543_ of 450, left is 100 and the
        // 210-wide buttons start at bx = 100 + 20 = 120.
        this.left = (this.f_96543_ - PANEL_W) / 2;
        this.top = (this.f_96544_ - PANEL_H) / 2;

        int bw = 210;
        int bx = this.left + (PANEL_W - bw) / 2;
        int y = this.top + 58;
        for (int slot = 1; slot <= 3; slot++) {
            // An effectively final copy of the loop variable, so each button's lambda captures its
            // own slot number rather than the final loop value.
            final int chosen = slot;
            SkillEntry occupant = SkillRegistry.byId(current[slot - 1]);
            String label = occupant == null
                    ? "Slot " + slot + ": vazio"
                    : "Slot " + slot + ": substituir " + occupant.displayName();
            this.m_142416_(Button
                    .m_253074_(Component.m_237113_(label), b -> choose(chosen))
                    .m_252987_(bx, y, bw, 20).m_253136_());
            y += 24;
        }
        this.m_142416_(Button
                .m_253074_(Component.m_237113_("Decidir depois"), b -> this.m_7379_())
                .m_252987_(bx, this.top + PANEL_H - 28, bw, 20).m_253136_());
    }

    private void choose(int slot) {
        SkillBuildNetwork.CHANNEL.sendToServer(new SkillBuildNetwork.ChooseSlot(skillId, slot));
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        // A background fill followed by four 1-pixel strips that form the border.
        g.m_280509_(this.left, this.top, this.left + PANEL_W, this.top + PANEL_H, 0xF0100010);
        g.m_280509_(this.left, this.top, this.left + PANEL_W, this.top + 1, 0xFF5A5AFF);
        g.m_280509_(this.left, this.top + PANEL_H - 1, this.left + PANEL_W, this.top + PANEL_H, 0xFF5A5AFF);
        g.m_280509_(this.left, this.top, this.left + 1, this.top + PANEL_H, 0xFF5A5AFF);
        g.m_280509_(this.left + PANEL_W - 1, this.top, this.left + PANEL_W, this.top + PANEL_H, 0xFF5A5AFF);

        SkillEntry skill = SkillRegistry.byId(skillId);
        // Falls back to the raw id when the registry has no entry, so the panel still names the
        // skill.
        String name = (skill == null) ? skillId : skill.displayName();

        g.m_280653_(this.f_96547_,
                Component.m_237113_("Voce recebeu uma nova skill!").m_130940_(ChatFormatting.GOLD),
                this.left + PANEL_W / 2, this.top + 12, 0xFFFFFF);
        g.m_280653_(this.f_96547_,
                Component.m_237113_(name).m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD),
                this.left + PANEL_W / 2, this.top + 26, 0xFFFFFF);
        g.m_280653_(this.f_96547_,
                Component.m_237113_("Escolha em qual slot coloca-la:").m_130940_(ChatFormatting.GRAY),
                this.left + PANEL_W / 2, this.top + 42, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
