package com.calreren.sdk.monitor

/** Restarts the expiration checks once a scene has been rendered (they stop while it renders). */
internal fun SceneExpirationMonitor.onRenderComplete() {
    restartExpirationMonitor()
}

/** Restarts the expiration checks after a render, as [onRenderComplete] does. */
internal fun SceneExpirationMonitor.resumeLoading() {
    restartExpirationMonitor()
}
