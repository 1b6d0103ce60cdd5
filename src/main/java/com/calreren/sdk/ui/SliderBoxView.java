package com.calreren.sdk.ui;

/**
 * The view a slider box is attached to.
 */
public interface SliderBoxView extends UiNode {}
