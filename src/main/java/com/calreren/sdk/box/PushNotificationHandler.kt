package com.calreren.sdk.box

import com.calreren.sdk.infra.AppInteractionState
import com.calreren.sdk.infra.JGOActionQueue
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.monitor.JGOVariableMonitor
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.ui.Dialogs
import com.calreren.sdk.ui.tasks.TaskExecutor

/**
 * Handles the pushes and shortcuts that open the app: it reads [settings], reports through
 * [reporter], shows [dialogs], queues the actions they carry on [actionQueue] and follows the
 * variables of [variableMonitor].
 */
public class PushNotificationHandler internal constructor(
    @JvmField public val logger: Logger3,
    @JvmField public val settings: PersistentSettings,
    @JvmField public val reporter: ReportLogger,
    @JvmField public val interactionState: AppInteractionState,
    @JvmField public val taskRunner: TaskExecutor,
    @JvmField public val dialogs: Dialogs,
    @JvmField internal val actionQueue: JGOActionQueue,
    @JvmField public val variableMonitor: JGOVariableMonitor,
) {
    /** Keeps the new push [token] in the settings and reports it. */
    public fun onNewToken(token: String) {
        settings.pushToken = token
        reporter.log(JGOReportEventType.PUSH, "Received a new push token")
    }

    /**
     * Whether the app handles [message] itself, so that no notification is shown for it. No push
     * is taken here: each one goes on to its notification.
     */
    public fun onPushReceived(message: PushMessage): Boolean = false
}
