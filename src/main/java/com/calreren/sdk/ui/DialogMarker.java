package com.calreren.sdk.ui;

/**
 * The host that dialogs and effects are shown on.
 */
public interface DialogMarker {
    /** The activity the dialogs are shown in. */
    android.app.Activity getActivity();
}
