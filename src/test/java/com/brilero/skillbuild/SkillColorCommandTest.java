/*
 * Checks that /skillcor stores presets and hex as hex, syncs them to the client and colours the
 * next cast's particles and aura. Anything else is refused: bad colour text gets the preset list,
 * slot 4 fails the integer bound, and suggestions filter presets by prefix.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilero.skillbuild.client.ClientSlots;

import org.junit.jupiter.api.Test;

class SkillColorCommandTest extends HostTest {

    @Test
    void presetsAndHexAreStoredSyncedAndUsedByTheCast() {
        assertTrue(run("Op /skillcor 2 azul").contains("[Op] chat: Cor do slot 2: azul"));
        assertEquals("1A59F2", ClientSlots.colorOf(2));
        // #FF8000 matches no preset, so the reply echoes it as hex.
        assertTrue(run("Op /skillcor 1 #FF8000").contains("[Op] chat: Cor do slot 1: #FF8000"));
        assertEquals("FF8000", ClientSlots.colorOf(1));

        equip("chops", 1);
        String out = run("Op skill 1", "Op info");
        // The stored FF8000 shows up as the floats 1.000 0.502 0.000, both on the particle and in
        // the Aura variable.
        assertTrue(out.contains("[particle] PetalsParticle at 0.0 1.0 0.0 colour 1.000 0.502 0.000"), out);
        assertTrue(out.contains("Aura=1.000,0.502,0.000"), out);
    }

    @Test
    void anythingElseIsRefusedWithThePresets() {
        String out = run("Op /skillcor 3 xyz");
        assertTrue(out.contains("[Op] chat: Cor invalida: xyz. Use vermelho, azul, verde, amarelo, roxo, rosa, "
                + "laranja, ciano, branco, preto, dourado ou hex RRGGBB."), out);
        // The refused colour leaves slot 3 without any stored colour.
        assertEquals(null, ClientSlots.colorOf(3));
        assertTrue(run("Op /skillcor 4 azul").contains("Integer must not be more than 3, found 4"));
        // Presets starting with a are listed in names() order.
        assertTrue(run("Op suggest /skillcor 1 a").contains("[suggest] azul, amarelo"));
    }
}
