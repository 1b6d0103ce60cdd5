package com.calreren.sdk.network;

import com.babylon.certificatetransparency.loglist.RawLogListResult;

/**
 * The log list response had no signature line: there is nothing to check the list against.
 */
public final class AdvertisementWrapper extends RawLogListResult.Failure {
    public final String toString() {
        return "No signature found in loglist.sig-json";
    }
}
