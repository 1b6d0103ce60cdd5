package com.calreren.sdk.infra

/**
 * The content preview mode: while a preview is shown, scenes are neither prefetched nor reloaded
 * when they expire.
 */
class PushManager {
    /** Whether a preview is being shown. */
    @Volatile var enabled: Boolean = false

    /** Whether scene prefetching is off: it is while a preview is shown. */
    val disabled: Boolean get() = enabled
}

/** The scene download settings are the preview mode's. */
typealias JGOSceneDownloadSettings = PushManager
