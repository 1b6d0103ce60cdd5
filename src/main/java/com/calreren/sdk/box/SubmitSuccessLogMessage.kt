/*
 * Builds the log line for a successful submit, naming the configured onSuccess action.
 */
package com.calreren.sdk.box

internal class SubmitSuccessLogMessage(
    private val submitActionData: SubmitActionData,
) : () -> String by { "Submit success, onSuccess=${submitActionData.onSuccess}" }
