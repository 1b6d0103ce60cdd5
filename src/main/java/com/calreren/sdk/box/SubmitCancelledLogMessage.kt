/*
 * Shared object whose invocation yields the log message for a cancelled submit.
 */
package com.calreren.sdk.box

internal object SubmitCancelledLogMessage : () -> String by {
    "Submit cancelled, probably because scene was probably destroyed"
}
