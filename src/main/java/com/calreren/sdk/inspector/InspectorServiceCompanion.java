package com.calreren.sdk.inspector;

/**
 * The companion of InspectorService; it holds nothing.
 */
public final class InspectorServiceCompanion {}
