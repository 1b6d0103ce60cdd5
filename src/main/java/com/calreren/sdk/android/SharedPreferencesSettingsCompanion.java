/*
 * Empty companion class with no members, held in the static Companion field of
 * SharedPreferencesSettings.
 */
package com.calreren.sdk.android;

public final class SharedPreferencesSettingsCompanion {
}
