/*
 * Covers the skillbuild command end to end through the host console, which all tests of the class
 * share. It checks dar for self and for another player, refusals of unknown or unavailable skills
 * and of non-ops, the admin panel's search, row clicks and send button, and how ChooseSlot applies
 * the slot limit, consumes the pending skill and moves a skill between slots.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilero.skillbuild.client.ClientSlots;
import com.brilero.skillbuild.net.SkillBuildNetwork;

import org.junit.jupiter.api.Test;

class SkillBuildCommandTest extends HostTest {

    @Test
    void darOpensTheChooserThatEquipsTheSkill() {
        // Granting to oneself opens the chooser on Op's own client, with empty slots labelled
        // vazio.
        String out = run("Op /skillbuild dar Op ace_eater", "screen");
        assertTrue(out.contains("[screen] opened SlotChooserScreen"), out);
        assertTrue(out.contains("Button [Slot 1: vazio]"), out);
        out = run("click Slot 1: vazio");
        assertTrue(out.contains("[Op] chat: Skill Ace Eater equipada no slot 1."), out);
        assertEquals("ace_eater", ClientSlots.idOf(1));

        // Granting to Bob confirms the grant to Op and sends OpenSlotChooser to Bob instead of
        // opening a screen for Op.
        out = run("Op /skillbuild dar Bob chops");
        assertTrue(out.contains("[Op] chat: Skill Chops enviada para Bob."), out);
        assertTrue(out.contains("[packet] OpenSlotChooser sent to Bob"), out);
    }

    @Test
    void unknownAndUnavailableSkillsAndNonOpsAreRefused() {
        assertTrue(run("Op /skillbuild dar Bob xyz").contains("[Op] chat: Skill desconhecida: xyz"));
        // magic is known to the registry, so it gets the installed-version message rather than
        // Skill desconhecida.
        assertTrue(run("Op /skillbuild dar Bob magic")
                .contains("[Op] chat: A skill Magic nao existe na versao do CraftLockTwo instalada."));
        assertTrue(run("Bob /skillbuild dar Bob chops").contains("[Bob] chat: Unknown or incomplete command"));
        // Only available ids that start with the typed a are suggested.
        assertTrue(run("Op suggest /skillbuild dar Bob a").contains("[suggest] ace_eater, air_control, auto_pass"));
    }

    @Test
    void adminPanelSearchesChoosesAndSends() {
        // Typing nutmeg narrows the skill list to one row, and the send button stays inactive
        // until both a player and a skill are picked.
        String out = run("Op /skillbuild", "type nutmeg", "screen");
        assertTrue(out.contains("[screen] opened AdminSkillScreen"), out);
        assertTrue(out.contains("\"1 skills\"") && out.contains("\"Nutmeg\""), out);
        assertTrue(out.contains("Button [Escolha os dois] 275,201 100x20 (inactive)"), out);
        // Bob is the second player row, Nutmeg the first skill row.
        out = run("click 60 70", "click 170 58", "click Enviar skill");
        assertTrue(out.contains("[Op] chat: Skill Nutmeg enviada para Bob."), out);
        assertTrue(out.contains("[screen] closed AdminSkillScreen"), out);

        // Scrolling one row down puts Air Control in the first skill row. Sending it to Op, the
        // first player row, opens the chooser on his client instead of only closing the panel.
        out = run("Op /skillbuild", "scroll 200 100 -1", "click 170 58", "click 60 58", "click Enviar skill", "screen");
        assertTrue(out.contains("SlotChooserScreen") && out.contains("\"Air Control\""), out);
        // An AdminGrant sent straight through the channel, without the panel, is still checked
        // against the players online.
        assertTrue(output(() -> SkillBuildNetwork.CHANNEL.sendToServer(new SkillBuildNetwork.AdminGrant("Ghost", "chops")))
                .contains("[Op] chat: Jogador 'Ghost' nao esta online."));
    }

    @Test
    void chooseSlotKeepsTheSlotLimitThePendingSkillAndMovesBetweenSlots() {
        run("Op /ficha Op set_skills 1");
        // With a limit of one slot, choosing slot 2 is refused.
        assertTrue(equip("chops", 2).contains("[Op] chat: Voce so pode usar 1 slot(s) de skill."));
        run("Op /ficha Op set_skills 3");
        assertTrue(equip("chops", 2).contains("Skill Chops equipada no slot 2."));
        // Choosing slot 3 for a skill already in slot 2 moves it, and slot 2 becomes empty.
        String out = run("Op /skillbuild dar Op chops", "screen", "click Slot 3: vazio");
        assertTrue(out.contains("Button [Slot 2: substituir Chops]") && out.contains("equipada no slot 3."), out);
        assertEquals(null, ClientSlots.idOf(2));
        assertEquals("chops", ClientSlots.idOf(3));
        // The pending skill was used up by the last choice, so a bare ChooseSlot with no new grant
        // is refused.
        assertTrue(output(() -> SkillBuildNetwork.CHANNEL.sendToServer(new SkillBuildNetwork.ChooseSlot("chops", 1)))
                .contains("[Op] chat: Essa skill nao esta mais disponivel para equipar."));
    }
}
