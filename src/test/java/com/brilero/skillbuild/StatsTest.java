/*
 * Checks how player stats feed into gameplay: PAC sets speed, DEF adds tackle speed, PHY widens
 * the hitbox, and DEF and DRI trim cooldowns. It also checks which soccer actions award training
 * points and a stat, and that awards need a position and SoccerMode and wait two seconds for each
 * kind of action.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StatsTest extends HostTest {

    @Test
    void everyTickAppliesPaceAndTackleSpeedAndPhyWidensTheHitbox() {
        String out = run("Eve login", "Op /editarstatus Eve PAC 50", "Op /editarstatus Eve DEF 99",
                "Op /editarstatus Eve PHY 99", "tick", "Eve info");
        // PAC 50 gives speed 0.1099, and PHY 99 widens the hitbox to 0.689 while the height stays
        // 1.800.
        assertTrue(out.contains("speed 0.1099, hitbox 0.689 x 1.800"), out);
        // A tackle raises speed to 0.1396 for the next tick, and 20 ticks later it is back at
        // 0.1099.
        assertTrue(run("Eve tackle", "tick", "Eve info").contains("speed 0.1396"));
        assertTrue(run("tick 20", "Eve info").contains("speed 0.1099"));
    }

    @Test
    void stealsAwardDefesaInGoalOrCarrinhoOnTheGroundAndNothingInTheAir() {
        run("Fay login", "Fay var SoccerMode true", "Fay /posicao Zagueiro", "tick");
        assertTrue(run("Fay steal", "tick").contains("[Fay] action bar: +1 TP   +1 DEF"));
        // tick 40 waits out the two-second gap, so the missing award is due to the airborne steal
        // alone.
        assertFalse(run("Fay ground false", "tick 40", "Fay steal", "tick").contains("[Fay] action bar"));
        // The trailing newline checks that a goalkeeper's steal awards only TP, with no DEF.
        assertTrue(run("Fay var Gk true", "Fay steal", "tick").contains("[Fay] action bar: +1 TP\n"));
    }

    @Test
    void kicksBoostLoftedBallsBySHOAndCountGroundKicksAsPasses() {
        run("Gus login", "Gus var SoccerMode true", "Gus /posicao Meio-campo", "Op /editarstatus Gus SHO 99");
        String out = run("Gus kick 0.1", "Gus /ficha");
        assertTrue(out.contains("[Gus] action bar: +1 TP   +1 PAS"), out);
        // A low kick counts as a pass and keeps the unboosted velocity 0.600, 0.100.
        assertTrue(out.contains("[ball] velocity (0.600, 0.100, 0.000)"), out);
        out = run("tick 40", "Gus kick 0.5");
        // A lofted kick is boosted by SHO 99 but awards nothing.
        assertTrue(out.contains("[ball] velocity (0.897, 0.747, 0.000)"), out);
        assertFalse(out.contains("action bar"), out);
    }

    @Test
    void tacklesAndDribblesTrimTheirCooldownsByDEFAndDRI() {
        run("Hal login", "Op /editarstatus Hal DEF 99", "Op /editarstatus Hal DRI 50");
        // DEF 99 trims the tackle cooldown to 51, and DRI 50 trims the dribble cooldown to 75
        // against the 100 of a default player.
        assertTrue(run("Hal tackle").contains("craftlocktwo:tackle_cd=51"));
        assertTrue(run("Hal dribble").contains("craftlocktwo:dribble_cd=75"));
        assertTrue(run("Ian login", "Ian dribble").contains("craftlocktwo:dribble_cd=100"));
    }

    @Test
    void goalsCreditTheKickerAsGol() {
        run("Jo login", "Jo var SoccerMode true", "Jo /posicao Atacante", "Jo move 20 0 0", "Jo kick 0.1");
        assertTrue(run("tick 40", "Jo goal").contains("[Jo] action bar: +1 TP   +1 SHO"));
    }

    @Test
    void awardsNeedAPositionAndSoccerModeAndWaitTwoSecondsPerAction() {
        run("Kim login", "Kim move 40 0 0");
        assertFalse(run("Kim kick 0.1").contains("action bar"));
        run("Kim /posicao Atacante");
        // A position alone is not enough; SoccerMode must be on too.
        assertFalse(run("tick 40", "Kim kick 0.1").contains("action bar"));
        run("Kim var SoccerMode true");
        assertTrue(run("tick 40", "Kim kick 0.1").contains("[Kim] action bar: +1 TP\n"));
        // 39 ticks is one short of the two-second gap, so no award.
        assertFalse(run("tick 39", "Kim kick 0.1").contains("action bar"));
        // A goal right after that still awards, since each kind of action waits on its own.
        assertTrue(run("Kim goal").contains("[Kim] action bar: +1 TP   +1 SHO"));
        // One more tick completes 40 since the last kick award.
        assertTrue(run("tick 1", "Kim kick 0.1").contains("[Kim] action bar: +1 TP\n"));
    }
}
