package com.calreren.sdk.android.ui;

/**
 * The companion of MainActivityComponent; it holds nothing.
 */
public final class MainActivityComponentCompanion {}
