package com.calreren.sdk.network

import com.calreren.sdk.box.Scene

/** Where actions register the event-stream endpoints a scene listens to. */
public interface EventSourceMonitor {
    /** Starts listening to [url] for [scene]. */
    public fun addScene(scene: Scene, url: String)
}
