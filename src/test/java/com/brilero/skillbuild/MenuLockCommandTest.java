/*
 * Drives /menulock through the host console as Op (level 4) and Bob (level 0). One test checks
 * that locking carreira closes only that menu, and only for Bob, and that unlocking it and the
 * listing reflect the change. The other checks that an unknown key is refused with the key list,
 * that Bob cannot run the command, and that suggestions are filtered by prefix.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MenuLockCommandTest extends HostTest {

    @Test
    void aLockedMenuClosesForNonOpsOnly() {
        assertTrue(run("Op /menulock carreira on").contains("[Op] chat: Menu de Carreira travado."));
        String out = run("Bob open CareerMenuMenu");
        assertTrue(out.contains("[Bob] menu closed: CareerMenuMenu"), out);
        assertTrue(out.contains("[Bob] chat: Menu de Carreira esta travado no momento."), out);
        // Op opens the same locked menu without it being closed.
        assertFalse(run("Op open CareerMenuMenu").contains("menu closed"));
        // Locking carreira leaves every other menu, such as the EgoStoreMenu, open for Bob.
        assertFalse(run("Bob open EgoStoreMenu").contains("menu closed"));
        assertTrue(run("Op /menulock").contains("[Op] chat: carreira (Menu de Carreira): travado"));

        assertTrue(run("Op /menulock carreira off").contains("[Op] chat: Menu de Carreira liberado."));
        assertFalse(run("Bob open CareerMenuMenu").contains("menu closed"));
        assertTrue(run("Op /menulock").contains("[Op] chat: carreira (Menu de Carreira): liberado"));
    }

    @Test
    void unknownMenusAndNonOpsAreRefused() {
        // The expected text also fixes the order of keys(), from principal to evo_puzzle.
        assertTrue(run("Op /menulock xyz on").contains("[Op] chat: Menu desconhecido: xyz. Use: principal, loja, "
                + "flux, talento, carreira, evo_nagi, evo_prodigy, evo_puzzle"));
        assertTrue(run("Bob /menulock loja on").contains("[Bob] chat: Unknown or incomplete command"));
        assertTrue(run("Op suggest /menulock evo").contains("[suggest] evo_nagi, evo_prodigy, evo_puzzle"));
    }
}
