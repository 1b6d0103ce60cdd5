package com.calreren.sdk.ui;

/**
 * Declares no members; it exists only as the type of JGOBorderParams.Companion.
 */
public final class BorderParamsCompanion {
}
