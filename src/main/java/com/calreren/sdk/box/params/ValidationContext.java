/*
 * Bundles the form field being validated with the parse context, for passing to a validator's
 * validate method.
 */
package com.calreren.sdk.box.params;

import com.calreren.sdk.parsers.ParseContext;

public final class ValidationContext {
    public final com.calreren.sdk.box.FormField formField;
    public final ParseContext context;

    public ValidationContext(com.calreren.sdk.box.FormField field, ParseContext context)
    {
        formField = field;
        this.context = context;
    }
}
