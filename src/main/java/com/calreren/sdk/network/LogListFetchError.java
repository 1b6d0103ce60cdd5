/*
 * Wraps the throwable behind a failed certificate-transparency log list fetch and reports its
 * message in toString.
 */
package com.calreren.sdk.network;

import com.babylon.certificatetransparency.loglist.RawLogListResult;

public final class LogListFetchError extends RawLogListResult.Failure {
    public final Throwable cause;

    public LogListFetchError(Throwable error) {
        this.cause = error;
    }

    public final String toString() {
        // A cause with no message prints as the text null.
        return "Error fetching loglist.sig-json: " + this.cause.getMessage();
    }
}
