package com.calreren.sdk.keypr;

/**
 * Declares no members. KeyprId keeps one instance of it as Companion.
 */
public final class KeyprIdCompanion {
}
