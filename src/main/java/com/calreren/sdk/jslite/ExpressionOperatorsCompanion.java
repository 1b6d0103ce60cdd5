package com.calreren.sdk.jslite;

/**
 * Holds no state; its single instance is stored as the Companion field of its owner class.
 */
public final class ExpressionOperatorsCompanion {
}
