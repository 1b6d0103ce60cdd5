/*
 * Base of the text validations: each subclass records a validation type string and supplies its
 * own check and error message.
 */
package com.calreren.sdk.box.params;

import kotlin.text.Regex;

public abstract class TextValidation {
    public static final TextValidationCompanion Companion = new TextValidationCompanion();
    /**
     * Matches one key: value pair, where the value is either a bracketed list or text without a
     * colon, followed by a comma or the end of input.
     */
    public static final Regex pairPattern = new Regex("([^:,\\[]+)\\s*:\\s*(\\[.*\\]|[^:]+)\\s*(,|$)");
    public final String validationType;

    public TextValidation(String validationType) {
        this.validationType = validationType;
    }

    public abstract String getErrorMessage();

    public abstract boolean validate(String text, ValidationContext validationContext);
}
