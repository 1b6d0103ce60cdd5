/*
 * Builds, when invoked, a log line for a failed submit request with the error's status, message
 * and configured onFailure action.
 */
package com.calreren.sdk.box

import com.calreren.sdk.network.JGONetworkError

internal class SubmitRequestFailedLogMessage(
    private val error: JGONetworkError,
    private val submitActionData: SubmitActionData,
) : () -> String by {
    "Submit failed, status=${error.statusCode}, message=${error.message}, " +
        "onError=${submitActionData.onFailure}"
}
