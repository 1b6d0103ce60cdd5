package com.calreren.sdk.ui;

/**
 * The view a view box is attached to.
 */
public interface ViewBoxView extends UiNode {}
