/*
 * Wraps the application so callers can read the screen metrics on demand.
 */
package com.calreren.sdk.android;

import android.app.Application;

import com.calreren.sdk.ui.ValueHolder;

public final class JGOAndroidDisplay {
    public static final SystemBarThemer Companion = new SystemBarThemer();
    public Float cachedScale;
    public final Application application;

    public JGOAndroidDisplay(Application appContext) {
        application = appContext;
    }

    public final ValueHolder createViewport() {
        // The metrics are fetched inside the lambda, so they are read when the holder runs it, not
        // when the viewport is created.
        return new ValueHolder(() -> application.getResources().getDisplayMetrics());
    }
}
