/*
 * Dialog click listener whose action depends only on code, not on the button clicked: code 0
 * cancels the dialog and any other code dismisses it.
 */
package com.calreren.sdk.android;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int code;

    public static final DialogButtonListener CANCEL = new DialogButtonListener(0);
    public static final DialogButtonListener DISMISS = new DialogButtonListener(1);
    /**
     * Same behaviour as DISMISS, since codes 1 and 2 both reach the default branch.
     */
    public static final DialogButtonListener DISMISS_ALT = new DialogButtonListener(2);

    public DialogButtonListener(int code) {
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        switch (this.code) {
            case 0:
                // cancel() also notifies the dialog's cancel listener before dismissing, unlike
                // dismiss().
                d.cancel();
                return;
            case 1:
            default:
                d.dismiss();
                return;
        }
    }
}
