package com.calreren.sdk.android;

/**
 * The companion of JGOApplication; it holds nothing.
 */
public final class JGOApplicationCompanion {}
