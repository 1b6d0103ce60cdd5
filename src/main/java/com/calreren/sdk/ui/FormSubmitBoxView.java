package com.calreren.sdk.ui;

/**
 * The view a submit button box is attached to.
 */
public interface FormSubmitBoxView extends UiNode {}
