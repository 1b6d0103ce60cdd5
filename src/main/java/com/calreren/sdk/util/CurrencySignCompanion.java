/*
 * Memberless companion type; the parser obtains it from
 * JGONumberFormatOptions$CurrencySign.Companion.
 */
package com.calreren.sdk.util;

public final class CurrencySignCompanion {}
