/*
 * Builds the log line for a rejected submit response with its error message and onFailure action.
 */
package com.calreren.sdk.box

private class SubmitResponseFailedLogMessage(
    private val errorMsg: String,
    private val submitActionData: SubmitActionData
) : () -> String by {
    "Submit failed, message=$errorMsg, onError=${submitActionData.onFailure}"
}
