package com.calreren.sdk.ui;

/**
 * A box that paints a gradient.
 */
public interface GradientSource {}
