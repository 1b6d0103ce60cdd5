package com.calreren.sdk.ui.compose;

/**
 * The layout metrics of the Compose host, which the scene context hands to the boxes that
 * measure themselves.
 */
public interface ComposeLayoutMetrics {}
