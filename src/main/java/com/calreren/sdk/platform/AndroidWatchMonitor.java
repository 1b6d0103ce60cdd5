/*
 * At construction, starts a task on the given executor that runs the connected-node watch loop and
 * passes it this monitor, the application and the logger.
 */
package com.calreren.sdk.platform;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.ui.tasks.TaskExecutor;

public class AndroidWatchMonitor implements WatchMonitor {

    public boolean watching;

    public AndroidWatchMonitor(
        Application context, Logger3 logger, TaskExecutor taskExecutor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logger, "logger");
        // The loop receives this monitor before the constructor has returned.
        TaskExecutor.launch(taskExecutor, (scope, continuation) -> AndroidWatchMonitorLoopKt.watchConnectedNodes(scope, this, context, logger, continuation));
    }
}
