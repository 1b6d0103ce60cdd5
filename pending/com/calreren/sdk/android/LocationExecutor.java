/*
 * Implements Executor by wrapping each command in a
 * JGOAndroidLocationMonitor$startLocationUpdates$1$1 task and launching that task through
 * TaskExecutor.launch with the monitor's executor, instead of calling run() itself.
 */
package com.calreren.sdk.android;

import com.calreren.sdk.ui.tasks.TaskExecutor;

import java.util.concurrent.Executor;

public final class LocationExecutor implements Executor {
    public final JGOAndroidLocationMonitor monitor;

    public LocationExecutor(JGOAndroidLocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void execute(Runnable command) {
        JGOAndroidLocationMonitor monitor = this.monitor;
        JGOAndroidLocationMonitor$startLocationUpdates$1$1 task = new JGOAndroidLocationMonitor$startLocationUpdates$1$1(
                command, null);
        TaskExecutor.launch(monitor.executor, task);
    }
}
