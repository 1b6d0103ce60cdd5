/*
 * Gathers events from several sources into one Observable and logs each one. JS errors from the
 * app session are republished on it. A task launched on the executor publishes the current scene
 * if one exists. Every published event is then written to the ReportLogger at INFO as its string
 * form.
 */
package com.calreren.sdk.report;

import com.calreren.sdk.infra.AppSession;
import com.calreren.sdk.infra.SceneRoot;
import com.calreren.sdk.ui.tasks.TaskExecutor;
import com.calreren.sdk.util.JGOUtils;
import com.calreren.sdk.util.Observable;

public final class CrashReporter {
    public final Observable events;
    public final AnalyticsTracker tracker;

    public CrashReporter(AppSession appSession, SceneRoot sceneRoot, TaskExecutor executor, ReportLogger logger) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        this.events = new Observable();
        // The tracker is built on the same Observable, so it sees every error and scene published
        // here.
        this.tracker = new AnalyticsTracker(this.events);
        JGOUtils.observeCallback(appSession.jsError, error -> { this.events.publish(error); return kotlin.Unit.INSTANCE; });
        // The scene is read when the launched task runs, not at construction, and a null scene
        // publishes nothing.
        TaskExecutor.launch(executor, (scope, continuation) -> { Object scene = sceneRoot.getScene(); if (scene != null) this.events.publish(scene); return kotlin.Unit.INSTANCE; });
        JGOUtils.observeCallback(events, event -> { logger.log(JGOReportEventType.INFO, String.valueOf(event)); return kotlin.Unit.INSTANCE; });
    }
}
