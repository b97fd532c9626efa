/*
 * Lets tests wait for background work: until repeatedly runs everything queued on the Robolectric
 * main looper and checks a condition, and idle makes one such pass.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work from background threads has landed. */
final class Sync {

    static void until(BooleanSupplier condition) {
        // A 15 s deadline; the 20 ms sleeps give background threads time to post their results.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked only after a false condition, so a condition already true passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
