package com.calreren.sdk

import com.calreren.sdk.android.JGOAndroidIntentLauncher
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.ui.Dialogs
import com.calreren.sdk.ui.tasks.TaskExecutor

/**
 * Hands the platform actions (links, calls, mails, messages, downloads, map locations, calendar
 * entries, the review request) and the app's settings page to the Android launcher.
 */
class SdkCore(
    private val launcher: JGOAndroidIntentLauncher,
    private val logger: Logger3,
    private val reporter: ReportLogger,
    private val dialogs: Dialogs,
    private val executor: TaskExecutor,
) {
    /** Launches [action]; throws ActivityNotFoundException when no app takes it. */
    suspend fun launch(action: JGOAction) = launcher.launch(action)

    /** Opens the app's own page in the system settings. */
    fun openSettings() = launcher.openSettings()
}
