/*
 * Stand-in for launchstarter's MainTask (org.jay.launchstarter, not served by any registry here):
 * a Task that runs on the main thread.
 */
package org.jay.launchstarter;

public abstract class MainTask extends Task {

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
