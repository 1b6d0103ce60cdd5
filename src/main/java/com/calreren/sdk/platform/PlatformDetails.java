package com.calreren.sdk.platform;

import android.app.Application;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.ui.tasks.TaskExecutor;

/**
 * The details of the device platform the request headers carry: the paired watches, watched as
 * an {@link AndroidWatchMonitor} started with the same arguments.
 */
public final class PlatformDetails extends AndroidWatchMonitor {
    public PlatformDetails(Application context, Logger3 logger, TaskExecutor taskExecutor) {
        super(context, logger, taskExecutor);
    }
}
