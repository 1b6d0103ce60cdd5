package com.calreren.sdk.report;

import com.calreren.sdk.infra.AppSession;
import com.calreren.sdk.infra.SceneRoot;
import com.calreren.sdk.ui.tasks.TaskExecutor;
import com.calreren.sdk.util.JGOUtils;
import com.calreren.sdk.util.Observable;

public final class CrashReporter {
    public final Observable events;

    /**
     * events is created before the observers are registered, because the first and third callbacks
     * use this object and events. The last step links events to the logger.
     */
    public CrashReporter(AppSession appSession, SceneRoot sceneRoot, TaskExecutor executor, ReportLogger logger) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        this.events = new Observable();
        JGOUtils.observeCallback(appSession.jsError, new JGOAnalyticsEvents$1(this));
        TaskExecutor.launch(executor, new JGOAnalyticsEvents$2(sceneRoot, this, null));
        JGOUtils.observeCallback(events, new JGOAnalyticsEvents$3(logger));
    }
}
