package com.calreren.sdk.android;

import android.app.Application;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.ui.tasks.TaskExecutor;

/**
 * Watches the device's network connection for the app.
 */
public final class AndroidConnectivityWatcher {
    public final Application application;
    public final Logger3 logger;
    public final TaskExecutor executor;

    public AndroidConnectivityWatcher(Application application, Logger3 logger, TaskExecutor executor) {
        this.application = application;
        this.logger = logger;
        this.executor = executor;
    }
}
