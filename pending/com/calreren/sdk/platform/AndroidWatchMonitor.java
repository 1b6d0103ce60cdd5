package com.calreren.sdk.platform;

import android.app.Application;

import checks.Preconditions;
import com.calreren.sdk.infra.Logger;
import com.calreren.sdk.ui.tasks.TaskExecutor;

public final class AndroidWatchMonitor implements PlatformWatchMonitor {

    /**
     * Starts false and is not set by the constructor.
     */
    public boolean watching;

    public AndroidWatchMonitor(
        Application context, Logger logger, TaskExecutor taskExecutor) {
        Preconditions.checkParameterNotNull(context, "context");
        Preconditions.checkParameterNotNull(logger, "logger");
        // The launched task receives this while the constructor is still running; taskExecutor is
        // passed on without a null check.
        TaskExecutor.launch(taskExecutor, new JGOAndroidWatchMonitor$1(this, context, logger, null));
    }
}
