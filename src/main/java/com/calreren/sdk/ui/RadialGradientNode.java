package com.calreren.sdk.ui;

/**
 * Marker subtype of UiNode for the view of a radial gradient box; its attribute bindings cast it to the concrete state.
 */
public interface RadialGradientNode extends UiNode {}
