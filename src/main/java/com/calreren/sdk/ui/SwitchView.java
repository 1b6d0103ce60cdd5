package com.calreren.sdk.ui;

/**
 * The view a switch box is attached to.
 */
public interface SwitchView extends UiNode {}
