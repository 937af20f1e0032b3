/*
 * Checks what a cast does: the skill's procedure runs, the slot colour is broadcast to other
 * players as SkillFx, and the cooldown starts. It also checks that photon effects take a
 * preset-colour suffix while the caster's mark lasts and is near enough. Particles near a marked
 * player take its colour and otherwise keep their palette.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SkillCastTest extends HostTest {

    @Test
    void castsRunTheProcedureBroadcastTheColourAndStartTheCooldown() {
        equip("chops", 1);
        // tick 2500 waits out any earlier cooldown before the cast.
        run("Op /skillcor 1 roxo", "tick 2500");
        String out = run("Op skill 1", "Op info");
        assertTrue(out.contains("[particle] PetalsParticle at 0.0 1.0 0.0"), out);
        assertTrue(out.contains("[packet] SkillFx sent to Bob"), out);
        assertTrue(out.contains("craftlocktwo:cd_1=1200"), out);
        // A recast inside the 1200-tick cooldown spawns no particle.
        out = run("Op skill 1");
        assertFalse(out.contains("[particle]"), out);
        assertTrue(out.contains("[skill] server: true"), out);

        equip("ace_eater", 2);
        assertTrue(run("Op skill 2").contains("[Op] chat: Ace Eater!"));
        assertTrue(run("Op skill 3").contains("[skill] server: false"));
    }

    @Test
    void photonEffectsTakeThePresetColourOfTheCast() {
        equip("nutmeg", 3);
        run("Op /skillcor 3 verde");
        // verde is a preset, so the effect id gets the suffix _sbverde.
        assertTrue(run("Op skill 3").contains("[Op] chat: [photon] photon:nutmeg_sbverde at 0.0 0.0 0.0"));
        assertTrue(run("Op /photon fx photon:burst").contains("[Op] chat: [photon] photon:burst_sbverde at"));
        // Bob, 10 blocks from Op, still gets Op's colour; at 30 blocks he does not.
        assertTrue(run("Bob move 10 0 0", "Bob /photon fx photon:burst").contains("[Bob] chat: [photon] photon:burst_sbverde at 10.0"));
        assertTrue(run("Bob move 30 0 0", "Bob /photon fx photon:burst").contains("[photon] photon:burst at 30.0"));
        // After 121 more ticks the 120-tick mark has lapsed and the plain effect id is used.
        assertTrue(run("tick 121", "Op /photon fx photon:burst").contains("[photon] photon:burst at"));
        // 123456 is valid hex but no preset, so the next cast uses the plain nutmeg effect id.
        run("Op /skillcor 3 123456", "tick 400");
        assertTrue(run("Op skill 3").contains("[photon] photon:nutmeg at"));
    }

    @Test
    void particlesNearAMarkedPlayerTakeItsColourElseTheirPalette() {
        equip("dash", 2);
        run("Op /skillcor 2 ciano", "tick 1300", "Op skill 2");
        // A particle near Op takes ciano's floats.
        assertTrue(run("particle 1 1 0").contains("colour 0.102 0.902 0.949"));
        // At x=9 the particle is too far from Op: PuzzleParticle keeps its own palette colour and
        // a default particle stays white.
        assertTrue(run("particle 9 1 0 PuzzleParticle").contains("PuzzleParticle at 9.0 1.0 0.0 colour 0.000 0.055 0.675"));
        assertTrue(run("particle 9 1 0").contains("colour 1.000 1.000 1.000"));
        // Once the mark lapses, even a particle next to Op uses its palette grey.
        assertTrue(run("tick 121", "particle 1 1 0 WhitePuzzleParticle").contains("colour 0.675 0.675 0.675"));
    }
}
