/*
 * Checks the skill-slot HUD: nothing is drawn before a skill is equipped; then come skill icons,
 * weapon backgrounds for the empty slots and cooldown seconds; after f1 nothing is drawn.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SkillSlotsHudTest extends HostTest {

    @Test
    void hudDrawsSkillIconsWeaponBackgroundsAndCooldownSecondsUnlessHidden() {
        // With no skill equipped, the HUD output ends at the bare [hud] header.
        assertEquals("[hud]", run("Op var Weapon Bee", "hud").lines().reduce((a, b) -> b).orElseThrow());
        equip("big_bang_drive", 1);
        String out = run("Op skill 1", "tick 20", "hud");
        assertTrue(out.contains("blit craftlocktwo:textures/screens/bigbang.png uv 0,0 32x32 at 6,71"), out);
        // The two empty slots take the Bee weapon background, each from its own 33-pixel row of
        // bee.png, stacked 33 pixels apart below slot 1.
        assertTrue(out.contains("blit craftlocktwo:textures/screens/bee.png uv 0,33 32x33 at 6,104"), out);
        assertTrue(out.contains("blit craftlocktwo:textures/screens/bee.png uv 0,66 32x33 at 6,137"), out);
        assertTrue(out.contains("text \"119\" at 9,91"), out);
        // f1 hides the HUD again.
        assertEquals("[hud]", run("f1", "hud").lines().reduce((a, b) -> b).orElseThrow());
    }
}
