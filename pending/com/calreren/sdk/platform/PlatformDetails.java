package com.calreren.sdk.platform;

import android.app.Application;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.ui.tasks.TaskExecutor;

/**
 * The details of the device platform the request headers carry: the paired watches, followed by
 * an {@link AndroidWatchMonitor} started with the same arguments.
 */
public final class PlatformDetails implements WatchMonitor {
    public final AndroidWatchMonitor watchMonitor;

    public PlatformDetails(Application context, Logger3 logger, TaskExecutor taskExecutor) {
        this.watchMonitor = new AndroidWatchMonitor(context, logger, taskExecutor);
    }
}
