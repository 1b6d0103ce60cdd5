/*
 * Builds, when invoked, the same text as JGOADSetVariableLockedMessage: the given variable cannot
 * be controlled by content.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.monitor.Variable

internal class JGOADSetVariableLockedMessageSecond(
    private val variable: Variable,
) : () -> String {
    override fun invoke() = "Variable cannot be controlled by content: $variable"
}
