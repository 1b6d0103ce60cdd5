package com.calreren.sdk.network

/**
 * The app-lifecycle events the network services follow: Start when the views start, Stop when they
 * all stop.
 */
enum class LifecycleEvent {
    Start,
    Stop,
}
