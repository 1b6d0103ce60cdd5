/*
 * Builds a message for when a scene ID cannot be found from an action expression, skipping the
 * first entry and appending the exception text.
 */
package com.calreren.sdk.network

import com.calreren.sdk.actiondata.ActionModel

internal class JGOSceneDependencyAnalyzerAddDependentsFromAction(
    private val tokens: ActionModel,
    private val e: Exception
) : () -> String {
    override fun invoke(): String =
        "Could not determine scene ID from expression `^${tokens.entries.drop(1)}`: ${e.message}"
}
