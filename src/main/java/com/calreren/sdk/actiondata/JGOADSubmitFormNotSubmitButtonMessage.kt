/*
 * Supplies, only when invoked, the fixed text for a null or non-submit box.
 */
package com.calreren.sdk.actiondata

internal object JGOADSubmitFormNotSubmitButtonMessage : () -> String {
    override fun invoke() = "doSubmitForm() - Box is NULL or not JGOSubmitButtonBox"
}
