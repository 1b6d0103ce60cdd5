/*
 * Builds, when invoked, text saying the given variable cannot be controlled by content, using the
 * variable's string form.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.monitor.Variable

internal class JGOADSetVariableLockedMessage(
    private val variable: Variable,
) : () -> String {
    override fun invoke() = "Variable cannot be controlled by content: $variable"
}
