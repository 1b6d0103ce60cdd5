/*
 * Builds, only when invoked, an error message naming the scene template id that could not be
 * retrieved.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.box.SceneId

private class SceneTemplateFailureMessage(
    private val templateId: SceneId
) : () -> String {
    override fun invoke(): String {
        return "Could not retrieve scene template $templateId"
    }
}
