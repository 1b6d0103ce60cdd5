package com.calreren.sdk.android.ui;

/**
 * The companion of JGOCardScannerActivity; it holds nothing.
 */
public final class CardScannerCompanion {}
