/*
 * Builds the message for an include expression whose scene ID could not be found, quoting it after
 * a caret.
 */
package com.calreren.sdk.network

internal class JGOSceneDependencyAnalyzerIncludeId(
    private val includeIDStr: String,
    private val e: Exception
) : () -> String {
    override fun invoke(): String = "Could not determine scene ID from expression `^$includeIDStr`: ${e.message}"
}
