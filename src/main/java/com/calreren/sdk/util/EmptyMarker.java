package com.calreren.sdk.util;

/**
 * Marker interface without members.
 */
public interface EmptyMarker {}
