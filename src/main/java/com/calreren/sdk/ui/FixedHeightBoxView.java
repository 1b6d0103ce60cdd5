package com.calreren.sdk.ui;

/**
 * The view a fixed-height box is attached to.
 */
public interface FixedHeightBoxView extends UiNode {}
