package com.calreren.sdk.box.params;

/**
 * Companion of BoxBorderAttributes; it holds nothing.
 */
public final class BoxBorderAttributesCompanion {
}
