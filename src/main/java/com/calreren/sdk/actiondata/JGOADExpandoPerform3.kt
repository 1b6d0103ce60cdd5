/*
 * Produces the error message logged when the expando target box is missing or disposed.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.Box

internal class JGOADExpandoPerform3(
    private val targetBox: Box?,
) : () -> String {
    override fun invoke(): String {
        return "Target box is destroyed: $targetBox"
    }
}
