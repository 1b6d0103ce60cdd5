package com.calreren.sdk.box;

/**
 * Companion of BoxStyleAttributes; it holds nothing.
 */
public final class BoxStyleAttributesCompanion {
}
