package com.calreren.sdk.ui;

/**
 * Marker subtype of UiNode for the view of a gradient box; its attribute bindings cast it to the concrete state.
 */
public interface GradientNode extends UiNode {}
