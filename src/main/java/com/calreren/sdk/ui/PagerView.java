package com.calreren.sdk.ui;

/**
 * Marker subtype of UiNode for the view of a pager box; its attribute bindings cast it to the concrete state.
 */
public interface PagerView extends UiNode {}
