package com.calreren.sdk.box.params;

/**
 * Companion of NodeAttribute; it holds nothing.
 */
public final class NodeAttributeCompanion {
}
