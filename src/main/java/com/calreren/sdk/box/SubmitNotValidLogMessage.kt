/*
 * Builds the log line for a submit rejected as invalid, naming the onValidationFailure action.
 */
package com.calreren.sdk.box

private class SubmitNotValidLogMessage(
    private val submitActionData: SubmitActionData
) : () -> String by {
    "Submit failed, form is not valid. onFailure=${submitActionData.onValidationFailure}"
}
