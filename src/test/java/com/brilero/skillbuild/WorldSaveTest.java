/*
 * Checks that a restart keeps state. It locks the career menu and training, sets Op's pac to 40,
 * equips dash, wins five rounds to reach the training cap and waits 1200 ticks before stopping the
 * host. It then runs HostConsole in a second JVM on the same files and matches what that JVM
 * prints.
 */
package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class WorldSaveTest extends HostTest {

    @Test
    void aSecondStartKeepsMenuLocksTrainingLockAndWaitStatsAndSlots() throws Exception {
        run("Op /menulock carreira on", "Op /bloquear treino", "Op /editarstatus Op pac 40");
        equip("dash", 2);
        for (int round = 0; round < 5; round++) {
            winRound();
        }
        run("tick 1200");
        host.stop();

        // main takes the folder run under its working directory as the game folder; here that
        // working directory is gameDir's parent.
        Process second = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "host.HostConsole", "Op", "Bob")
                .directory(gameDir.getParent().toFile()).redirectErrorStream(true).start();
        // Closing standard input ends main's read loop, so it saves and exits, and readAllBytes
        // can return.
        try (OutputStream in = second.getOutputStream()) {
            in.write("Op /menulock\nOp /bloquear treino status\nOp /ficha Op\nhud\nOp /treinar\n"
                    .getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(second.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out.contains("[Op] chat: carreira (Menu de Carreira): travado"), out);
        assertTrue(out.contains("[Op] chat: Treino: BLOQUEADO"), out);
        assertTrue(out.contains("PAC Ritmo  40"), out);
        assertTrue(out.contains("blit craftlocktwo:textures/screens/formless.png uv 0,33 32x33 at 6,104"), out);
        // The wait still reads 60 minutes, as it did after the 1200 ticks before the stop, so the
        // saved game time carried over.
        assertTrue(out.contains("[Op] chat: Voce ja tirou tudo que dava do treino. Volte em 60 minuto(s)."), out);
    }
}
