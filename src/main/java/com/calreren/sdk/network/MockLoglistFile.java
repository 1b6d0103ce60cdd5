package com.calreren.sdk.network;

import com.babylon.certificatetransparency.loglist.RawLogListResult;

/**
 * The log list request gave no response body.
 */
public final class MockLoglistFile extends RawLogListResult.Failure {
    public final String toString() {
        return "No body in loglist.sig-json response";
    }
}
