/*
 * Declares no members of its own and only extends SettingsTarget.
 */
package com.calreren.sdk.ui;

public interface ViewLayoutTarget extends SettingsTarget
{
}
