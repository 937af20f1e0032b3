/*
 * Covers the status commands. It checks that the ficha screen's [+] spends training points until
 * the potential is reached and that ops read and edit another player's sheet, with refusals and
 * suggestions. It also checks that posicao shows and sets the position along with the recomputed
 * overall, and that editarstatus edits stats, points and potential, reapplies modifiers and
 * refuses bad fields or values.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StatusCommandTest extends HostTest {

    @Test
    void fichaPlusSpendsTrainingPointsUpToThePotential() {
        run("Op /ficha Op set_tp 2", "Op /ficha Op set_potencial 2");
        String out = run("key ESC", "Op /ficha", "screen");
        assertTrue(out.contains("[screen] opened StatusScreen"), out);
        assertTrue(out.contains("\"Pontos de treino: 2     Potencial: 2\""), out);
        // The newline right after 20x18 checks that the button has no inactive marker yet.
        assertTrue(out.contains("Button [+] 303,67 20x18\n"), out);
        // PAC's [+]: 1 -> 2 reaches the potential, so the button turns inactive and one point stays.
        out = run("click 313 76", "screen");
        assertTrue(out.contains("\"Pontos de treino: 1     Potencial: 2\""), out);
        assertTrue(out.contains("Button [+] 303,67 20x18 (inactive)"), out);
        // The second click hits an inactive button, so PAC stays at 2.
        assertTrue(run("click 313 76", "Op /ficha Op").contains("[Op] chat:   PAC Ritmo  2"));
    }

    @Test
    void opsReadAndEditAnotherPlayersSheet() {
        String out = run("Op /ficha Bob set_tp 7", "Op /ficha Bob set_skills 2", "Op /ficha Bob set_potencial 90",
                "Op /ficha Bob set_status def 80", "Op /ficha Bob");
        // Bob is told about the change and receives a fresh SyncStats.
        assertTrue(out.contains("[Bob] chat: Seus pontos de treino foram definidos para 7."), out);
        assertTrue(out.contains("[packet] SyncStats sent to Bob"), out);
        assertTrue(out.contains("[Op] chat: Bob: DEF = 80"), out);
        assertTrue(out.contains("[Op] chat:   DEF Defesa  80"), out);
        assertTrue(out.contains("[Op] chat:   Pontos de treino: 7   Potencial: 90   Slots de skill: 2"), out);
        assertTrue(run("Op /ficha Bob set_status XYZ 5").contains("[Op] chat: Status desconhecido: XYZ."));
        // set_skills is capped at 3, like the skill slot count.
        assertTrue(run("Op /ficha Bob set_skills 4").contains("Integer must not be more than 3, found 4"));
        assertTrue(run("Bob /ficha Op").contains("[Bob] chat: Unknown or incomplete command"));
        // Both stats that start with D are offered, DRI listed before DEF.
        assertTrue(run("Op suggest /ficha Bob set_status D").contains("[suggest] DRI, DEF"));
    }

    @Test
    void posicaoShowsAndSetsThePositionAndOverall() {
        assertTrue(run("Cid login", "Cid /posicao").contains("[Cid] chat: Sua posicao: Jogador  (opcoes: Jogador, "
                + "Atacante, Meio-campo, Zagueiro, Goleiro)"));
        run("Op /editarstatus Cid DEF 60", "Op /editarstatus Cid PAS 40", "Op /editarstatus Cid PHY 50");
        String out = run("Cid /posicao goleiro", "Cid info");
        assertTrue(out.contains("[Cid] chat: Posicao definida: Goleiro  (Overall agora: 50)"), out);
        assertTrue(out.contains("PlayerPos=Goleiro"), out);
        // Zagueiro: (PAC 1 + DRI 1 + PAS 40 + DEF 60 + PHY 50) / 5; Atacante: (1 + 1 + 40 + SHO 1 + 50) / 5.
        assertTrue(run("Cid /posicao Zagueiro").contains("(Overall agora: 30)"));
        assertTrue(run("Cid /posicao Atacante").contains("(Overall agora: 19)"));
        // An unknown position is refused with the list of options.
        assertTrue(run("Cid /posicao xyz").contains("[Cid] chat: Posicao invalida. Use: Jogador, Atacante"));
    }

    @Test
    void editarstatusEditsStatsPointsAndPotentialAndReappliesModifiers() {
        String out = run("Dan login", "Op /editarstatus Dan PAC 99", "Op /editarstatus Dan tp 12",
                "Op /editarstatus Dan potencial 80", "Dan info", "Op /ficha Dan");
        assertTrue(out.contains("[Op] chat: Dan: PAC = 99"), out);
        assertTrue(out.contains("[Op] chat: Dan: pontos de treino = 12"), out);
        assertTrue(out.contains("[Op] chat: Dan: potencial = 80"), out);
        // PAC 99 gives speed 0.1198, against 0.1099 at PAC 50 in StatsTest.
        assertTrue(out.contains("speed 0.1198"), out);
        assertTrue(out.contains("Pontos de treino: 12   Potencial: 80"), out);
        assertTrue(run("Op /editarstatus Dan nada 5").contains("[Op] chat: Campo desconhecido: nada"));
        // Stat values are capped at 99 by the argument bound.
        assertTrue(run("Op /editarstatus Dan PAC 100").contains("Integer must not be more than 99, found 100"));
        assertTrue(run("Dan /editarstatus Dan PAC 5").contains("[Dan] chat: Unknown or incomplete command"));
    }
}
