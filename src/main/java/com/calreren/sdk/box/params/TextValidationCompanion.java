package com.calreren.sdk.box.params;

/**
 * Companion of TextValidation; it holds nothing.
 */
public final class TextValidationCompanion {
}
