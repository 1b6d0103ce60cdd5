package com.calreren.sdk.android;

/**
 * The companion of ShakeDetector; it holds nothing.
 */
public final class ShakeDetectorCompanion {}
