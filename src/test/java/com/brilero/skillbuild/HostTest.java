package com.brilero.skillbuild;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.HostConsole;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Starts the host console once per test class (its own JVM), with Op (local, level 4) and Bob (level 0). */
public abstract class HostTest {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    @TempDir
    private static Path tempDir;
    /** The game folder, run/ in a temporary folder, as the console's main uses it. */
    protected static Path gameDir;
    protected static HostConsole host;

    @BeforeAll
    static void startHost() throws Exception {
        PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                OUT.write(b);
                console.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        gameDir = tempDir.resolve("run");
        host = new HostConsole(gameDir, List.of("Op", "Bob"));
    }

    /** Runs the console lines and returns what they printed. */
    protected static String run(String... lines) {
        return output(() -> {
            for (String line : lines) {
                host.run(line);
            }
        });
    }

    protected static String output(Runnable action) {
        OUT.reset();
        action.run();
        SimpleChannel.flush();
        return OUT.toString(StandardCharsets.UTF_8);
    }

    private static final Pattern GREEN = Pattern.compile("\"Aperta ([WASD])!\"");

    /** Answers the QTE's prompts rightly until one shows the hint; false if the round ends first. */
    protected static boolean answerUntil(String hint, StringBuilder out) {
        for (int i = 0; i < 10; i++) {
            String screen = run("screen");
            if (screen.contains(hint)) {
                return true;
            }
            Matcher green = GREEN.matcher(screen);
            out.append(run(green.find() ? "key " + green.group(1) : "tick 14"));
        }
        return false;
    }

    /** A won round: what the last answer printed. */
    protected static String winRound() {
        assertTrue(run("Op /treinar").contains("[screen] opened TrainingQteScreen"));
        StringBuilder out = new StringBuilder();
        assertFalse(answerUntil("none", out));
        run("key ESC");
        return out.toString();
    }

    /** Gives the skill to Op and equips it in the slot through the chooser on Op's client. */
    protected static String equip(String skill, int slot) {
        String button = run("Op /skillbuild dar Op " + skill, "screen").lines()
                .filter(l -> l.contains("[Slot " + slot + ":")).findFirst().orElseThrow();
        return run("click " + button.replaceAll(".*\\[(.*)].*", "$1"));
    }
}
