package com.calreren.sdk.box;

/**
 * Looks up a global by name, preferring the value set for the running platform.
 */
public interface PlatformScopedLookup {
    Object lookup(String name);
}
