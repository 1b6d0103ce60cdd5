package com.calreren.sdk.monitor;

/**
 * The companion of Variable; it holds nothing.
 */
public final class VariableCompanion {}
