package com.calreren.sdk.report;

/**
 * Where reports wait until they are uploaded.
 */
public interface AdvertisementWrapper {
}
