package com.calreren.sdk.infra;

/**
 * Declares no members. JGOAccessLevel keeps one instance of it as Companion.
 */
public final class AccessLevelCompanion {
}
