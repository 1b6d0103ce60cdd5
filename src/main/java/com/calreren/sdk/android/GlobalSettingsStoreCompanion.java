package com.calreren.sdk.android;

/**
 * The companion of GlobalSettingsStore; it holds nothing.
 */
public final class GlobalSettingsStoreCompanion {}
