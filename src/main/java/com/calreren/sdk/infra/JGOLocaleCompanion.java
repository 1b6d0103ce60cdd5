package com.calreren.sdk.infra;

/**
 * Static helpers for locales. JGOLocale keeps one instance of it as Companion.
 */
public final class JGOLocaleCompanion {
    /** The locale of the given locale settings. */
    public static JGOLocale fromContext(PlatformContext context) {
        return context.locale;
    }
}
