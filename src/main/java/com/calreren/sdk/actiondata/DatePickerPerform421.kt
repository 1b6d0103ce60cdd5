/*
 * Produces a log message naming the property action that updates a box.
 */
package com.calreren.sdk.actiondata

internal class DatePickerPerform421(
    private val action: SetLayerPropertyAction,
) : () -> String {
    override fun invoke(): String = "Updating target box: $action"
}
