package com.calreren.sdk.box;

/**
 * Declares no members; it exists only as the type of ImageSize.Companion.
 */
public final class ImageSizeCompanion {
}
