/*
 * Logs configuration changes and memory-pressure callbacks through the SDK logger under
 * "JGOApplication" and takes no other action; the component is looked up from the delegate on
 * every call.
 */
package com.calreren.sdk;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class JGOComponentCallbacks implements ComponentCallbacks2 {
    public final JGOSDKDelegate delegate;

    public JGOComponentCallbacks(JGOSDKDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        delegate.getAndroidComponent().config.logger.log("JGOApplication", null,
                () -> "onConfigurationChanged");
    }

    @Override
    public final void onLowMemory() {
        delegate.getAndroidComponent().config.logger.log("JGOApplication", null,
                () -> "onLowMemory");
    }

    @Override
    public final void onTrimMemory(int level) {
        // The trim level is logged as its raw integer.
        delegate.getAndroidComponent().config.logger.log("JGOApplication", null,
                () -> "onTrimMemory " + level);
    }
}
