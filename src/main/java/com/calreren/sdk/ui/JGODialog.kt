package com.calreren.sdk.ui

/**
 * A dialog that [Dialogs.await] shows on the attached host. [render] shows it and suspends until
 * the user answers; its result is what await returns.
 */
abstract class JGODialog<T> : UiEffect() {
    abstract suspend fun render(marker: DialogMarker): T

    /**
     * The effect form of [render], as the host's dialog queue runs it.
     */
    override suspend fun perform(dialogMarker: DialogMarker): Any? = render(dialogMarker)
}
