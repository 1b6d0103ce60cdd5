package com.calreren.sdk.inspector;

/**
 * The companion of InspectorRequest; it holds nothing.
 */
public final class InspectorRequestCompanion {
}
