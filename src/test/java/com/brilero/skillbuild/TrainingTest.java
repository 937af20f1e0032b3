/*
 * Drives training through console lines and checks what is printed. A /treinar opens a round, and
 * a second one ends it. Each won round adds 2 training points up to a cap of 10, and the cap
 * brings a one-hour wait that /bloquear liberar clears. A wrong key or a timed-out prompt loses,
 * and /bloquear treino keeps Bob out while Op can still train.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TrainingTest extends HostTest {
    @Test
    void winsGiveTwoPointsUpToTheCapThenTrainingWaitsAnHour() {
        assertTrue(run("Op /treinar").contains("[animation] pushup on entity"));
        // The second /treinar ends the round just opened, as the next test checks, so no round is
        // open when winRound runs.
        run("Op /treinar");
        String out = winRound();
        assertTrue(out.contains("[animation] none on entity"), out);
        assertTrue(out.contains("[Op] chat: +2 TP  (2/10)"), out);
        assertTrue(out.contains("[screen] opened StatusScreen"), out);
        assertTrue(run("Op /ficha Op").contains("Pontos de treino: 2"));
        // At 2 points a win, rounds 2, 3 and 4 print 4/10, 6/10 and 8/10; the fifth win reaches 10
        // and prints the cap message instead.
        for (int round = 2; round <= 4; round++) {
            assertTrue(winRound().contains("[Op] chat: +2 TP  (" + 2 * round + "/10)"));
        }
        assertTrue(winRound().contains("[Op] chat: +2 TP. Voce chegou ao limite de 10; o treino volta em 1 hora."));
        out = run("Op /treinar");
        // Right after the cap the wait reads 61 minutes; 1200 ticks, one minute at 20 ticks a
        // second, bring it to 60.
        assertTrue(out.contains("[Op] chat: Voce ja tirou tudo que dava do treino. Volte em 61 minuto(s)."), out);
        assertTrue(run("tick 1200", "Op /treinar").contains("Volte em 60 minuto(s)."));
        // Clearing Op's wait lets the next /treinar open the training screen; the closing /treinar
        // ends that round.
        out = run("Op /bloquear liberar Op", "Op /treinar");
        assertTrue(out.contains("[Op] chat: Op pode treinar de novo agora."), out);
        assertTrue(out.contains("[screen] opened TrainingQteScreen"), out);
        run("Op /treinar");
    }

    @Test
    void aSecondTreinarStopsTheRoundAndAWrongAnswerLoses() {
        run("Op /bloquear liberar Op", "key ESC");
        String out = run("Op /treinar", "Op /treinar");
        assertTrue(out.contains("[Op] chat: Treino falhou. Pode tentar de novo."), out);
        assertTrue(out.contains("[animation] none on entity"), out);

        // The test cannot choose the prompt, so it closes the screen and opens new rounds until
        // the wanted one shows, failing once a fourth attempt misses.
        for (int attempt = 0; ; attempt++) {
            run("key ESC", "Op /treinar");
            // A red prompt lets time pass; a key pressed on it loses.
            if (answerUntil("NAO aperta nada", new StringBuilder())) {
                assertTrue(run("key W", "screen").contains("\"Faltou pouco. Tenta de novo.\""));
                break;
            }
            assertTrue(attempt < 3);
        }
        for (int attempt = 0; ; attempt++) {
            run("key ESC", "Op /treinar");
            // A green prompt whose time runs out loses.
            if (answerUntil("Aperta ", new StringBuilder())) {
                assertTrue(run("tick 14").contains("[Op] chat: Treino falhou. Pode tentar de novo."));
                break;
            }
            assertTrue(attempt < 3);
        }
    }

    @Test
    void theLockKeepsNonOpsFromTraining() {
        assertTrue(run("Op /bloquear treino").contains("[Op] chat: Treino BLOQUEADO para jogadores comuns."));
        assertTrue(run("Bob /treinar").contains("[Bob] chat: O treino esta bloqueado no momento."));
        assertTrue(run("Op /bloquear treino status").contains("[Op] chat: Treino: BLOQUEADO"));
        // Op still trains while the lock is on; ESC closes any open screen first.
        assertTrue(run("Op /bloquear liberar Op", "key ESC", "Op /treinar").contains("opened TrainingQteScreen"));
        run("Op /treinar", "key ESC");
        assertTrue(run("Op /bloquear treino off").contains("[Op] chat: Treino LIBERADO."));
        assertTrue(run("Bob /treinar").contains("[packet] OpenTraining sent to Bob"));
        // Bob is refused the lock subcommand, so the dispatcher answers as for an unknown command.
        assertTrue(run("Bob /bloquear treino on").contains("[Bob] chat: Unknown or incomplete command"));
    }
}
