/*
 * An admin panel with a player list on the left and a skill list on the right, filtered by a
 * search box. Clicking a row selects it. The send button is active only once both a player and a
 * skill are selected, and send passes the player name and skill id to the server in an AdminGrant
 * packet, then closes. The init method derives all layout from the screen size. Drawing, click
 * hit-testing and scrolling share ROW_H, listTop, rowsVisible and the two scroll offsets, so the
 * row drawn at position i is the one a click there selects.
 */
package com.brilero.skillbuild.client;

import com.brilero.skillbuild.net.SkillBuildNetwork;
import com.brilero.skillbuild.skill.SkillEntry;
import com.brilero.skillbuild.skill.SkillRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Painel de admin: escolhe o jogador e a skill, e envia.
 */
@OnlyIn(Dist.CLIENT)
public class AdminSkillScreen extends Screen {

    private static final int PANEL_W = 340;
    private static final int PANEL_H = 214;

    private static final int ROW_H = 12;
    private static final int PLAYERS_W = 100;

    private final List<String> players;
    /**
     * Replaced by each search result, while selectedSkill is kept even if the new list no longer
     * contains it.
     */
    private List<SkillEntry> skills;

    private EditBox search;
    private Button sendButton;
    private String selectedPlayer;
    private SkillEntry selectedSkill;
    /**
     * Each scroll value is the index of the first visible row in its list.
     */
    private int playerScroll;
    private int skillScroll;

    private int left;
    private int top;
    private int listTop;
    private int listBottom;
    private int rowsVisible;

    public AdminSkillScreen(List<String> players) {
        super(Component.m_237113_("SkillBuild"));
        this.players = new ArrayList<>(players);
        this.skills = SkillRegistry.available();
        // Com um so jogador na lista, ele ja vem pre-selecionado.
        if (this.players.size() == 1) {
            this.selectedPlayer = this.players.get(0);
        }
    }

    @Override
    protected void m_7856_() {
        // The panel is centered on screen. The list area is PANEL_H - 32 - 44 = 138 px tall, so
        // rowsVisible is 138 / 12 = 11 rows.
        left = (f_96543_ - PANEL_W) / 2;
        top = (f_96544_ - PANEL_H) / 2;
        listTop = top + 44;
        listBottom = top + PANEL_H - 32;
        rowsVisible = (listBottom - listTop) / ROW_H;

        search = new EditBox(f_96547_, left + PLAYERS_W + 16, top + 24, PANEL_W - PLAYERS_W - 26, 16,
                Component.m_237113_("Pesquisar"));
        search.m_257771_(Component.m_237113_("pesquisar skill ou weapon...").m_130940_(ChatFormatting.DARK_GRAY));
        search.m_94199_(48);
        // Every edit re-runs the search and resets skillScroll to 0, so a shorter result list
        // never starts past its end.
        search.m_94151_(text -> {
            skills = SkillRegistry.search(text);
            skillScroll = 0;
        });
        m_142416_(search);
        m_264313_(search);

        sendButton = Button.m_253074_(Component.m_237113_("Enviar skill"), b -> send())
                .m_252987_(left + PANEL_W - 108, top + PANEL_H - 26, 100, 20)
                .m_253136_();
        m_142416_(sendButton);
        m_142416_(Button.m_253074_(Component.m_237113_("Fechar"), b -> m_7379_())
                .m_252987_(left + 8, top + PANEL_H - 26, 60, 20)
                .m_253136_());
        // Called at the end of init so the button starts disabled with its prompt label until both
        // choices exist.
        updateSendButton();
    }

    private void updateSendButton() {
        boolean ready = selectedPlayer != null && selectedSkill != null;
        sendButton.f_93623_ = ready;
        sendButton.m_93666_(Component.m_237113_(ready ? "Enviar skill" : "Escolha os dois"));
    }

    private void send() {
        // Repeats the button's readiness check so send never builds a packet with a null player or
        // skill.
        if (selectedPlayer == null || selectedSkill == null) {
            return;
        }
        SkillBuildNetwork.CHANNEL.sendToServer(new SkillBuildNetwork.AdminGrant(selectedPlayer, selectedSkill.id()));
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        m_280273_(g);
        g.m_280509_(left, top, left + PANEL_W, top + PANEL_H, 0xF0100010);
        border(g, left, top, left + PANEL_W, top + PANEL_H, 0xFF5A5AFF);

        g.m_280430_(f_96547_, Component.m_237113_("SkillBuild").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
                left + 8, top + 8, 0xFFFFFF);
        g.m_280430_(f_96547_, Component.m_237113_(skills.size() + " skills").m_130940_(ChatFormatting.DARK_GRAY),
                left + PANEL_W - 8 - f_96547_.m_92895_(skills.size() + " skills"), top + 8, 0xFFFFFF);

        // rotulos
        g.m_280430_(f_96547_, Component.m_237113_("Jogadores").m_130940_(ChatFormatting.GRAY), left + 8, top + 28, 0xFFFFFF);

        // divisoria vertical
        g.m_280509_(left + PLAYERS_W + 10, top + 22, left + PLAYERS_W + 11, listBottom, 0xFF303050);

        renderPlayers(g, mouseX, mouseY);
        renderSkills(g, mouseX, mouseY);
        renderFooter(g);

        super.m_88315_(g, mouseX, mouseY, pt);
    }

    private void renderPlayers(GuiGraphics g, int mx, int my) {
        int x = left + 8;
        int w = PLAYERS_W - 4;
        // Draws at most rowsVisible rows starting at playerScroll and stops early when the list
        // runs out.
        for (int i = 0; i < rowsVisible; i++) {
            int index = i + playerScroll;
            if (index >= players.size()) {
                break;
            }
            String name = players.get(index);
            int y = listTop + i * ROW_H;
            boolean selected = name.equals(selectedPlayer);
            boolean hovered = inside(mx, my, x, y, w, ROW_H);
            if (selected) {
                // The highlight band spans y - 1 to y + ROW_H - 2, the same vertical band inside()
                // uses for hover.
                g.m_280509_(x, y - 1, x + w, y + ROW_H - 2, 0xFF2A2A80);
            } else if (hovered) {
                g.m_280509_(x, y - 1, x + w, y + ROW_H - 2, 0x40FFFFFF);
            }
            // Names are cut to w - 4 pixels so long names stay inside the player column.
            g.m_280488_(f_96547_, f_96547_.m_92834_(name, w - 4), x + 2, y, selected ? 0xFFFFAA : 0xDDDDDD);
        }
    }

    private void renderSkills(GuiGraphics g, int mx, int my) {
        int x = left + PLAYERS_W + 16;
        int w = PANEL_W - PLAYERS_W - 26;
        for (int i = 0; i < rowsVisible; i++) {
            int index = i + skillScroll;
            if (index >= skills.size()) {
                break;
            }
            SkillEntry entry = skills.get(index);
            int y = listTop + i * ROW_H;
            // Selection is compared by identity, which works because a search returns entries from
            // the same registry.
            boolean selected = entry == selectedSkill;
            boolean hovered = inside(mx, my, x, y, w, ROW_H);
            if (selected) {
                g.m_280509_(x, y - 1, x + w, y + ROW_H - 2, 0xFF2A2A80);
            } else if (hovered) {
                g.m_280509_(x, y - 1, x + w, y + ROW_H - 2, 0x40FFFFFF);
            }
            g.m_280488_(f_96547_, entry.displayName(), x + 2, y, selected ? 0xFFFFAA : 0xDDDDDD);
            String weapon = entry.sourceWeapon();
            int wwidth = f_96547_.m_92895_(weapon);
            // The weapon label is right-aligned within the row, 2 px from its right edge.
            g.m_280488_(f_96547_, weapon, x + w - wwidth - 2, y, 0xFF707090);
        }
    }

    private void renderFooter(GuiGraphics g) {
        String player = selectedPlayer == null ? "nenhum jogador" : selectedPlayer;
        String skill = selectedSkill == null ? "nenhuma skill" : selectedSkill.displayName();
        g.m_280430_(f_96547_, Component.m_237113_(player + "   >>   " + skill).m_130940_(ChatFormatting.GRAY),
                left + 74, top + PANEL_H - 20, 0xFFFFFF);
    }

    private static void border(GuiGraphics g, int l, int t, int r, int b, int color) {
        g.m_280509_(l, t, r, t + 1, color);
        g.m_280509_(l, b - 1, r, b, color);
        g.m_280509_(l, t, l + 1, b, color);
        g.m_280509_(r - 1, t, r, b, color);
    }

    private static boolean inside(double mx, double my, int x, int y, int w, int h) {
        // Upper bounds are exclusive, so adjacent rows never both report hover.
        return mx >= x && mx < x + w && my >= y - 1 && my < y + h - 2;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Clicks are accepted from listTop-1 to the end of the last drawn row. At listTop-1,
        // (mouseY - listTop) / 12 is about -0.08, and the int cast truncates it to row 0.
        if (button == 0 && mouseY >= listTop - 1 && mouseY < listTop + rowsVisible * ROW_H) {
            // For a click between listTop and the last drawn row, row = offset / 12; a click 30 px
            // below listTop gives row 2, which becomes list index 2 + scroll.
            int row = (int) ((mouseY - listTop) / ROW_H);
            // lista de jogadores
            if (mouseX >= left + 8 && mouseX < left + 8 + PLAYERS_W - 4) {
                int index = row + playerScroll;
                // The bounds check covers rows below the end of a short list.
                if (index >= 0 && index < players.size()) {
                    selectedPlayer = players.get(index);
                    updateSendButton();
                    return true;
                }
            }
            // lista de skills
            int skillX = left + PLAYERS_W + 16;
            if (mouseX >= skillX && mouseX < skillX + (PANEL_W - PLAYERS_W - 26)) {
                int index = row + skillScroll;
                if (index >= 0 && index < skills.size()) {
                    selectedSkill = skills.get(index);
                    updateSendButton();
                    return true;
                }
            }
        }
        // Clicks outside both lists go to the default handling, so the buttons and the search box
        // still receive them.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // A positive delta gives -3 and a negative delta +3, so each wheel notch moves three rows;
        // a delta of 0 moves nothing.
        int step = (int) -Math.signum(delta) * 3;
        // The column is picked by the mouse's x against the divider at left + PLAYERS_W + 10, not
        // by the mouse's y.
        if (mouseX < left + PLAYERS_W + 10) {
            playerScroll = clampScroll(playerScroll + step, players.size());
        } else {
            skillScroll = clampScroll(skillScroll + step, skills.size());
        }
        return true;
    }

    private int clampScroll(int value, int size) {
        // The largest offset is size - rowsVisible, floored at 0: 20 skills with 11 rows allow 0
        // to 9, and 5 players allow only 0.
        return Mth.m_14045_(value, 0, Math.max(0, size - rowsVisible));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
