package com.calreren.sdk.ui;

/**
 * Marker subtype of UiNode for the view of a text box; its attribute bindings cast it to the concrete state.
 */
public interface TextNode extends UiNode {}
