/*
 * Stand-in for launchstarter's DelayInitDispatcher (org.jay.launchstarter, not served by any
 * registry here). Working replacement: `addTask(...)` queues tasks; `start()` runs them in order on
 * the main looper, one per Handler message (so they run once the main looper gets to them: under
 * Robolectric, when the test idles the main looper). Background tasks run there too, to keep the
 * order deterministic.
 */
package org.jay.launchstarter;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

public class DelayInitDispatcher {

    private final Queue<Task> tasks = new LinkedList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DelayInitDispatcher() {
    }

    public DelayInitDispatcher addTask(Task task) {
        synchronized (tasks) {
            tasks.add(task);
        }
        return this;
    }

    public void start() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Task task;
                synchronized (tasks) {
                    task = tasks.poll();
                }
                if (task == null) {
                    return;
                }
                task.run();
                mainHandler.post(this);
            }
        });
    }
}
