package com.calreren.sdk.ui;

/**
 * The companion of OverlayManager; it holds nothing.
 */
public final class OverlayCompanion {}
