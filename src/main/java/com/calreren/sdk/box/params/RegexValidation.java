/*
 * Accepts a text only when the stored regular expression matches all of it, not just a part, and
 * gives a fixed error message otherwise.
 */
package com.calreren.sdk.box.params;

import kotlin.text.Regex;

public final class RegexValidation extends TextValidation {
    /**
     * Pattern checked against each text in validate.
     */
    public final Regex regex;

    public RegexValidation(Regex regex) {
        super(JGOTextValidationType.REGEX.getJsonValue());
        this.regex = regex;
    }

    @Override // com.calreren.sdk.box.params.TextValidation
    public String getErrorMessage() {
        return "Must match the given format.";
    }

    @Override // com.calreren.sdk.box.params.TextValidation
    public boolean validate(String text, ValidationContext form) {
        return this.regex.matches(text);
    }
}
