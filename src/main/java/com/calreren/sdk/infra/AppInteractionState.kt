package com.calreren.sdk.infra

/**
 * Whether the app is on screen: isInForeground from the first view started until all views
 * stopped, isActive while a view is resumed (between resumed and paused).
 */
class AppInteractionState : BaseLifecycleListener() {
    @Volatile
    var isActive: Boolean = false

    @Volatile
    var isInForeground: Boolean = false

    override fun onViewStarted() {
        isInForeground = true
    }

    override fun onViewResumed() {
        isActive = true
    }

    override fun onViewPaused() {
        isActive = false
    }

    override fun onAllViewsStopped() {
        isActive = false
        isInForeground = false
    }
}
