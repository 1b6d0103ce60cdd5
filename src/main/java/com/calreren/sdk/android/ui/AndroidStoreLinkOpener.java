package com.calreren.sdk.android.ui;

import com.calreren.sdk.android.CoroutineDispatchers;

/**
 * Opens app-store pages on the device, on the given dispatchers.
 */
public final class AndroidStoreLinkOpener {
    public final CoroutineDispatchers dispatchers;

    public AndroidStoreLinkOpener(CoroutineDispatchers dispatchers) {
        this.dispatchers = dispatchers;
    }
}
