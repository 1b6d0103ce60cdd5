package com.calreren.sdk.monitor

/**
 * The app lifecycle events published to the lifecycle observers: the app came to the foreground,
 * went to the home screen, was closed or paused.
 */
sealed class JGOLifecycleEvent {
    object OnAppResume : JGOLifecycleEvent()

    object OnHomeScreen : JGOLifecycleEvent()

    object OnAppClosed : JGOLifecycleEvent()

    object OnAppPause : JGOLifecycleEvent()
}
