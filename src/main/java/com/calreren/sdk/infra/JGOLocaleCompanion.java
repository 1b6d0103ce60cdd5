package com.calreren.sdk.infra;

/**
 * Declares no members. JGOLocale keeps one instance of it as Companion.
 */
public final class JGOLocaleCompanion {
}
