// Stand-in for Forge's DistExecutor: this JVM is a client, so client code runs.
package net.minecraftforge.fml;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    private DistExecutor() {
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        // The side is fixed as client; the library checks the side the game actually runs on.
        if (dist == Dist.CLIENT) {
            toRun.get().run();
        }
    }

    public static <T> T unsafeCallWhenOn(Dist dist, Supplier<Callable<T>> toRun) {
        if (dist != Dist.CLIENT) {
            return null;
        }
        try {
            return toRun.get().call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
