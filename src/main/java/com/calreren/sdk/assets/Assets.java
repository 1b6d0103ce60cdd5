package com.calreren.sdk.assets;

/**
 * Files the app can read.
 */
public interface Assets {
}
