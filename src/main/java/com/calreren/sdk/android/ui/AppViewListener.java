package com.calreren.sdk.android.ui;

/**
 * What the view model hands to dialogs waiting for the visible app view; JGODialogRenderer is one.
 */
public interface AppViewListener {
}
