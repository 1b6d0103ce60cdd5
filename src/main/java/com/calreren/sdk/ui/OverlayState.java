package com.calreren.sdk.ui;

/**
 * Indicates the state of the overlay
 */
public abstract class OverlayState {}
