package com.brivatec.snowball;

import com.brivatec.snowball.net.NetManager;

import java.util.concurrent.TimeUnit;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Test plumbing (a Robolectric plugin, listed in META-INF/services): before each test's environment
 * is set up, lets the requests an earlier test left running answer, then drops what they posted to
 * the main looper. Run in the next test, such a late reply writes the earlier user over the new one,
 * or lays out a closed screen while the environment is half made.
 */
public final class DropStaleMessages implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        try {
            while (NetManager.INSTANCE.getClient().dispatcher().runningCallsCount() > 0 && System.nanoTime() < end) {
                Thread.sleep(10);
            }
            Thread.sleep(50);   // a reply's hand-over to the main looper
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowPausedLooper.resetLoopers();
    }
}
