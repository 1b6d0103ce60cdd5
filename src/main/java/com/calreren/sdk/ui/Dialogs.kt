package com.calreren.sdk.ui

import com.calreren.sdk.ui.tasks.TaskExecutor

/**
 * The SDK's entry to dialogs: each call waits for the app view, shows the dialog on the main
 * thread and returns the user's answer.
 */
class Dialogs(taskRunner: TaskExecutor) : JGODialogs(taskRunner) {
    /**
     * Shows [dialog] and suspends until it is answered.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> await(dialog: JGODialog<T>): T =
        await(dialog as UiEffect) as T

    /**
     * Shows a confirmation; true when the confirm button was pressed.
     */
    suspend fun confirm(dialog: Confirm): Boolean = await(dialog)

    /**
     * Tells the user that the server could not be reached.
     */
    suspend fun showConnectionError() {
        await(Message("Unable to connect. Please check your connection and try again."))
    }
}
