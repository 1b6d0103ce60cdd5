package com.calreren.sdk.box.params;

/**
 * Declares no members; it exists only as the type of JGOFormTextAttributes.KeyboardType.Companion.
 */
public final class KeyboardTypeCompanion {
}
