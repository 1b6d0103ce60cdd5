package com.calreren.sdk.ui;

/**
 * Declares no members. AbsoluteLayout keeps one instance of it as Companion.
 */
public final class AbsoluteLayoutCompanion {
}
