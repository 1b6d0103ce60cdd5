/*
 * Numeric amount with scalar arithmetic operations, each producing a Measurement.
 */
package com.calreren.sdk.util;

public interface Measurement {
    Number getAmount();

    Measurement mod(Double d);

    Measurement negate();

    Measurement times(Double d);

    Measurement div(Double d);
}
