package com.calreren.sdk.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Awaits the current value held by [JGODialogs], then renders [dialog] with it.
 */
internal class DialogAwaitBlock(
    private val dialog: UiEffect,
    private val dialogs: JGODialogs,
) : suspend (CoroutineScope) -> Any? by {
    /**
     * Suspends until currentJob yields a host, then performs the dialog on it.
     */
    val host = dialogs.currentJob.await()
    dialog.perform(host as DialogMarker)
}
