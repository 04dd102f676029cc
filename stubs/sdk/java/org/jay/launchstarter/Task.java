/*
 * Stand-in for launchstarter's Task (org.jay.launchstarter, not served by any registry here).
 * Working replacement: a unit of start-up work; DelayInitDispatcher runs it.
 */
package org.jay.launchstarter;

public abstract class Task {

    public Task() {
    }

    public abstract void run();

    /** Whether the task must run on the main thread (DelayInitDispatcher runs every task there). */
    public boolean runOnMainThread() {
        return false;
    }
}
