/*
 * Builds the recursion message for a node attribute only when invoked, so the context is described
 * only if the message is actually needed.
 */
package com.calreren.sdk.box.params

import com.calreren.sdk.parsers.ParseContext

internal class JGONodeAttributeRecursionMessage(
    private val thisRun: NodeAttribute,
    private val context: ParseContext
) : () -> String {
    override fun invoke(): String = "Recursion evaluating $thisRun: ${context.describe(true)}"
}
