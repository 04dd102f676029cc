package com.brivatec.snowball;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Test plumbing (a Robolectric plugin, listed in META-INF/services): before each test's environment
 * is set up, drops what late replies of earlier tests posted to the main looper after its reset.
 * Run while the environment is half made, such a message lays out a closed screen with no
 * ActivityThread and fails the next test.
 */
public final class DropStaleMessages implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowPausedLooper.resetLoopers();
    }
}
