package com.calreren.sdk.location.fences;

/**
 * The companion of GeofenceManager; it holds nothing.
 */
public final class GeofencesCompanion {}
