package com.calreren.sdk.util;

/**
 * Has no members. Distance.Companion holds its single instance.
 */
public final class DistanceCompanion {}
