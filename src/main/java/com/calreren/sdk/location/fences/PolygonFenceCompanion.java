package com.calreren.sdk.location.fences;

/**
 * Has no members. Callers only call getClass on its instance.
 */
public final class PolygonFenceCompanion {}
