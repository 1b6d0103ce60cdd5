package com.calreren.sdk.actiondata

import com.calreren.sdk.box.ActionRunner

/**
 * Returns the runner given at construction on every call.
 */
internal class JGOADToggleTrayContentValue(
    private val contentId: ActionRunner
) : () -> ActionRunner {
    override fun invoke() = contentId
}
