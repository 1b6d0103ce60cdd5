package com.calreren.sdk.android.ui;

/**
 * The companion of JGOMainActivity; it holds nothing.
 */
public final class JGOMainActivityCompanion {}
