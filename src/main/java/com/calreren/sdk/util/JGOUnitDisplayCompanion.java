package com.calreren.sdk.util;

/**
 * Has no members. The enum's Companion field holds its single instance.
 */
public final class JGOUnitDisplayCompanion {}
