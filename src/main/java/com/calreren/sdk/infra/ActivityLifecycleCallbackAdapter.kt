/*
 * Tracks the foreground activity for code that reads the interactor. ConfigProvider needs that
 * activity to show its permission dialog, and without one it returns the current level without
 * prompting.
 */
package com.calreren.sdk.infra

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps [ActivityResultInteractor.currentActivity] at the activity that was last started or
 * resumed, and clears it when that activity is destroyed.
 */
class ActivityLifecycleCallbackAdapter(
    private val interactor: ActivityResultInteractor,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        interactor.currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        interactor.currentActivity = activity
    }

    /**
     * Pausing and stopping keep the reference, so an activity in the background still counts until
     * it is destroyed.
     */
    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // When activity A starts B and A is destroyed after B resumed, B must stay tracked, so
        // only the tracked activity clears the reference.
        if (interactor.currentActivity === activity) {
            interactor.currentActivity = null
        }
    }
}
