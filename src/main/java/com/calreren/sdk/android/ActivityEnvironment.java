/*
 * Holds an ActivityResultInteractor together with a Context, both set once at construction, so the
 * two travel as one value.
 */
package com.calreren.sdk.android;

import android.content.Context;

import com.calreren.sdk.infra.ActivityResultInteractor;

public final class ActivityEnvironment {
    public final ActivityResultInteractor activityInteractor;
    public final Context appContext;

    public ActivityEnvironment(ActivityResultInteractor activityInteractor, Context appContext) {
        this.activityInteractor = activityInteractor;
        this.appContext = appContext;
    }
}
