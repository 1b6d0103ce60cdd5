package com.calreren.sdk.android.notifications;

import android.content.Context;

import com.calreren.sdk.infra.AppInteractionState;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.SoundPlayer;
import com.calreren.sdk.report.ReportLogger;
import com.calreren.sdk.ui.JGOAppViewModel;
import com.calreren.sdk.ui.tasks.TaskExecutor;
import com.calreren.sdk.util.JGOUtils;

import q7.Preconditions2;

/**
 * Connects the message, token and error event streams to this handler's callbacks when it is
 * constructed.
 */
public final class NotificationsHandler {
    public final Logger3 logger;
    public final AppInteractionState interactionState;
    public final Context appContext;
    public final ReportLogger report;
    public final SoundPlayer eventTracker;
    public final TaskExecutor executor;
    public final JGOAppViewModel appViewModel;
    public final BaseNotificationManager notificationManager;

    /**
     * eventTracker is the only dependency not checked for null, so it may be absent.
     */
    public NotificationsHandler(Logger3 logger, final AppInteractionState interactionState, final Context appContext, final ReportLogger report, final SoundPlayer eventTracker, final TaskExecutor executor, final JGOAppViewModel appViewModel, final FirebaseMessagingEvents firebaseMessagingEvents, final BaseNotificationManager androidNotificationManager) {
        Preconditions2.checkNotNullParameter(logger, "logger");
        Preconditions2.checkNotNullParameter(interactionState, "interactionState");
        Preconditions2.checkNotNullParameter(appContext, "appContext");
        Preconditions2.checkNotNullParameter(report, "report");
        Preconditions2.checkNotNullParameter(executor, "executor");
        Preconditions2.checkNotNullParameter(appViewModel, "appViewModel");
        Preconditions2.checkNotNullParameter(firebaseMessagingEvents, "firebaseMessagingEvents");
        Preconditions2.checkNotNullParameter(androidNotificationManager, "androidNotificationManager");
        // Fields are assigned before the subscriptions below, so any callback finds them set, even
        // one delivered immediately.
        this.logger = logger;
        this.interactionState = interactionState;
        this.appContext = appContext;
        this.report = report;
        this.eventTracker = eventTracker;
        this.executor = executor;
        this.appViewModel = appViewModel;
        this.notificationManager = androidNotificationManager;
        JGOUtils.observeCallback(firebaseMessagingEvents.messageChanges, new JGOFirebaseMessaging$1(this));
        JGOUtils.observeCallback(firebaseMessagingEvents.tokenChanges, new JGOFirebaseMessaging$2(this));
        JGOUtils.observeCallback(firebaseMessagingEvents.errorChanges, new JGOFirebaseMessaging$3(this));
    }

    public static final NotificationsHandlerCompanion Companion = new NotificationsHandlerCompanion();
}
