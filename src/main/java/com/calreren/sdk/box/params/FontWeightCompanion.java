package com.calreren.sdk.box.params;

/**
 * Declares no members; it exists only as the type of JGOFontParams.FontWeight.Companion.
 */
public final class FontWeightCompanion {
}
