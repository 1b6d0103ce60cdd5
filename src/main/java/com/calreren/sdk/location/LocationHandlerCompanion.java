package com.calreren.sdk.location;

/**
 * The companion of LocationHandler; it holds nothing.
 */
public final class LocationHandlerCompanion {}
