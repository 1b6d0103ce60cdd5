/*
 * Logs each activity lifecycle event through the SDK logger under the tag "JGOApplication",
 * passing the message as a lambda. When a JGOMainActivity is created, it also gives that activity
 * a controller. Each callback asks the delegate for the Android component at the moment of the
 * event instead of keeping it in a field, so the delegate must be able to supply the component
 * whenever the system delivers a callback.
 */
package com.calreren.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calreren.sdk.android.ui.JGOMainActivity;
import com.calreren.sdk.android.ui.MainActivityComponent;
import com.calreren.sdk.infra.AppContainer2;

public final class JGOActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final JGOSDKDelegate delegate;

    public JGOActivityLifecycleCallbacks(JGOSDKDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        JGOSDKDelegate delegate = this.delegate;
        delegate.getAndroidComponent().config.logger.log("JGOApplication", null,
                () -> "onActivityCreated " + activity);
        // Only JGOMainActivity instances get wiring here; every other activity is only logged.
        if (activity instanceof JGOMainActivity) {
            JGOMainActivity mainActivity = (JGOMainActivity) activity;
            AppContainer2 androidComponent = delegate.getAndroidComponent();
            // A new MainActivityComponent is built for each created main activity from the
            // component's app state and platform, and the activity keeps only its controller.
            mainActivity.setDelegate(new MainActivityComponent(androidComponent, androidComponent.config.appState,
                    mainActivity, androidComponent.platform).controller);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        delegate.getAndroidComponent().config.logger.log("JGOApplication", null,
                () -> "onActivityDestroyed " + activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        delegate.getAndroidComponent().config.logger.log("JGOApplication", null,
                () -> "onActivityPaused " + activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        delegate.getAndroidComponent().config.logger.log("JGOApplication", null,
                () -> "onActivityResumed " + activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        delegate.getAndroidComponent().config.logger.log("JGOApplication", null,
                () -> "onActivitySaveInstanceState " + activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        delegate.getAndroidComponent().config.logger.log("JGOApplication", null,
                () -> "onActivityStarted " + activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        delegate.getAndroidComponent().config.logger.log("JGOApplication", null,
                () -> "onActivityStopped " + activity);
    }
}
