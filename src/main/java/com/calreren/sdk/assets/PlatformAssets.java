package com.calreren.sdk.assets;

/**
 * Files the app can read from the platform it runs on.
 */
public interface PlatformAssets extends Assets {
}
