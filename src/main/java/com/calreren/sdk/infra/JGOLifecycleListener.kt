package com.calreren.sdk.infra

import com.calreren.sdk.api.JGOAppCycleListener

/**
 * A lifecycle listener that ignores every event except a view resuming, which it hands to
 * [onResumed].
 */
interface JGOLifecycleListener : JGOAppCycleListener {
    fun onResumed()

    override fun onViewResumed() = onResumed()

    override fun onAppStarted() {}

    override fun onViewCreated() {}

    override fun onViewStarted() {}

    override fun onContentResumed() {}

    override fun onViewPaused() {}

    override fun onViewStopped() {}

    override fun onAllViewsStopped() {}

    override fun onViewDestroyed() {}

    override fun onClearAppData() {}
}
