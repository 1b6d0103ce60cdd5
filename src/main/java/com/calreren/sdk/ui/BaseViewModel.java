package com.calreren.sdk.ui;

/**
 * The view model of one box, as the renderers draw it. It is a node that container view models
 * hold as a child.
 */
public interface BaseViewModel extends UiNode {}
