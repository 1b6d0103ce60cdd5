package com.calreren.sdk.box.params;

/**
 * Declares no members; it exists only as the type of JGOTextValidationType.Companion.
 */
public final class TextValidationTypeCompanion {
}
