package com.calreren.sdk.android.ui;

/**
 * The companion of MainActivityController; it holds nothing.
 */
public final class MainActivityControllerCompanion {}
