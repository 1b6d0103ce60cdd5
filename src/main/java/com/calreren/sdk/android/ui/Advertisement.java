package com.calreren.sdk.android.ui;

/**
 * One permission request's result as the activity receives it: the request code, the permissions
 * asked for and, at the same positions, whether each was granted.
 */
public final class Advertisement {
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public Advertisement(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
