package com.calreren.sdk.infra;

/**
 * The companion of ClockLogger; it holds nothing.
 */
public final class ClockLoggerCompanion {}
