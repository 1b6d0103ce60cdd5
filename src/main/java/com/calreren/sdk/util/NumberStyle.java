/*
 * Marker for formatting styles; DecimalStyle, CurrencyStyle and UnitStyle implement it.
 */
package com.calreren.sdk.util;

public interface NumberStyle {}
