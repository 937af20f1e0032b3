/*
 * Checks that Op's equipped skill, slot colour, training points, position and slot count survive
 * death, a dimension change and a relog, and that the client is resynced each time. Clearing
 * ClientSlots before each step means the later checks can only pass if the server sends a fresh
 * SyncSlots.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilero.skillbuild.client.ClientSlots;

import org.junit.jupiter.api.Test;

class CapabilitiesTest extends HostTest {

    @Test
    void slotsAndStatsSurviveDeathTheEndAndRelogAndAreSynced() {
        equip("chops", 2);
        run("Op /skillcor 2 rosa", "Op /ficha Op set_tp 9", "Op /posicao Goleiro", "Op /ficha Op set_skills 2");
        String out = run("Op die", "Op /ficha Op");
        assertTrue(out.contains("[server] Op died and respawned"), out);
        assertTrue(out.contains("Op  |  Goleiro"), out);
        assertTrue(out.contains("Pontos de treino: 9   Potencial: 75   Slots de skill: 2"), out);
        assertEquals("chops", ClientSlots.idOf(2));

        // All six client values are wiped, so idOf(2) can only read chops again if the dimension
        // change triggers a new sync.
        ClientSlots.set(null, null, null, null, null, null);
        run("Op dimension");
        assertEquals("chops", ClientSlots.idOf(2));
        ClientSlots.set(null, null, null, null, null, null);
        out = run("Op logout", "Op login", "Op /ficha Op");
        assertTrue(out.contains("Op  |  Goleiro"), out);
        assertTrue(out.contains("Pontos de treino: 9   Potencial: 75   Slots de skill: 2"), out);
        assertEquals("chops", ClientSlots.idOf(2));
        // The rosa preset was stored as its hex, FF66CC.
        assertEquals("FF66CC", ClientSlots.colorOf(2));
        // Bob has nothing set up in this test, yet his death still sends him SyncSlots.
        assertTrue(run("Bob die").contains("[packet] SyncSlots sent to Bob"));
    }
}
