/*
 * Stateless singleton style for plain decimal formatting, with no currency or unit.
 */
package com.calreren.sdk.util;

public final class DecimalStyle implements NumberStyle {
    public static final DecimalStyle INSTANCE = new DecimalStyle();
}
