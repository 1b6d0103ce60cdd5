package com.calreren.sdk.infra;

/**
 * The companion of RuntimeState; it holds nothing.
 */
public final class RuntimeStateCompanion {}
