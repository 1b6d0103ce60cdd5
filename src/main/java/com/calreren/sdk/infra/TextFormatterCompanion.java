package com.calreren.sdk.infra;

/**
 * Declares no members. TextFormatter keeps its one instance as Companion.
 */
public final class TextFormatterCompanion {
    public static final TextFormatterCompanion INSTANCE = new TextFormatterCompanion();

    private TextFormatterCompanion() {
    }
}
