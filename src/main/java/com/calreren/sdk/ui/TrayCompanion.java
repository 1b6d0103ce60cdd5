/*
 * Declares no members; TraySceneController holds one static instance of it.
 */
package com.calreren.sdk.ui;

public final class TrayCompanion
{
}
