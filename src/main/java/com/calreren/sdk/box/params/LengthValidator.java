/*
 * Checks that a text's length lies within inclusive bounds, and words the error according to which
 * bounds are set.
 */
package com.calreren.sdk.box.params;

public final class LengthValidator extends TextValidation {
    public final int minLength;
    public final int maxLength;

    public LengthValidator(int min, int max)
    {
        super("length");
        minLength = min;
        maxLength = max;
    }

    @Override
    public final String getErrorMessage() {
        int max = maxLength;
        int min = minLength;
        // The cases are tried in order. (0, 10) gives "May be at most 10 characters.", (3, 3)
        // gives exactly 3, and (2, 8) gives between 2 to 8. (1, Integer.MAX_VALUE) gives "This
        // field is required" and (5, Integer.MAX_VALUE) gives at least 5.
        if (min == 0) {
            return "May be at most " + max + " characters.";
        } else if (min == max) 
            return "Must be exactly " + min + " characters.";
         else if (max < Integer.MAX_VALUE) 
            return "Must be between " + min + " to " + max + " characters.";
         else if (min == 1) {
            return "This field is required";
            } else {
            return "Must be at least " + min + " characters.";
        }
    }

    @Override
    public final boolean validate(String input, ValidationContext context) {
        // length counts UTF-16 units, so a character outside the Basic Multilingual Plane counts
        // as two.
        int mLength = input.length();
        return minLength <= mLength && mLength <= maxLength;
    }
}
