package com.calreren.sdk.platform;

/**
 * Declares no members. JGOTargetPlatform keeps one instance of it as Companion.
 */
public final class PlatformCompanion {
}
