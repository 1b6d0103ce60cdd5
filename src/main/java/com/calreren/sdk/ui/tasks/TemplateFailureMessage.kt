/*
 * Builds, only when invoked, the error message for a failed template fetch, embedding the nav
 * stack entry's string form.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.box.params.NavStackEntry

private class TemplateFailureMessage(
    private val sceneData: NavStackEntry,
) : () -> String {
    override fun invoke(): String {
        return "renderRootScene($sceneData): Failed to fetch template"
    }
}
