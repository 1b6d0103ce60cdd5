/*
 * Something that yields a value when it is evaluated against a parse context.
 */
package com.calreren.sdk.box.params;

import com.calreren.sdk.parsers.ParseContext;

public interface Evaluable {
    Object evaluate(ParseContext context);
}
