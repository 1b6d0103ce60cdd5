/*
 * Routes lifecycle callbacks to one of four components, chosen by kind, to stop, clear or resume
 * their network work. Kind 0 cancels or restarts event source observation. Kind 1 resets fence
 * downloading, and kind 2 clears the network headers' same-device flag. Kind 3 cancels scene
 * prefetching and, when app data is cleared, empties its template tracking. Each callback casts
 * target to the type its kind expects.
 */
package com.calreren.sdk.network;

import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.infra.BaseLifecycleListener;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

public final class LifecycleCallbacks extends BaseLifecycleListener {
    public final Object target;
    // Selects which component type target holds.
    public final int kind;

    public LifecycleCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAllViewsStopped() {
        // If the target's type does not match kind, the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                JGOEventSourceMonitor eventSourceMonitor = (JGOEventSourceMonitor) this.target;
                // Cancels the monitor's whole scope with a TemporaryCancellationException;
                // onContentResumed later restarts observing each URL still in scenesByUrl.
                eventSourceMonitor.scope.cancel(new JGOEventSourceMonitor.TemporaryCancellationException("View stopped"));
                return;
            case 1:
                ((FencesDownloader) this.target).isFetching = false;
                return;
            case 2:
                ((NetworkQueue) this.target).getNetworkHeaders().sameDevice = false;
                return;
            default:
            // Because default shares this branch, any kind outside 0 to 2 is treated as a scene
            // prefetch queue.
            case 3:
                JGOScenePrefetchQueue scenePrefetchQueue = (JGOScenePrefetchQueue) this.target;
                Objects.requireNonNull(scenePrefetchQueue);
                CancellationException cancellationException = new CancellationException("JGOSceneDownloadQueue.stopFetchingScenes() was called");
                scenePrefetchQueue.scope.cancel(cancellationException);
                return;
        }
    }

    @Override
    public void onClearAppData() {
        // Kind 0 does nothing here; kind 1 cancels and resets fetching, kind 2 clears the
        // same-device flag, and kind 3 stops fetching and empties the tracker.
        int callbackKind = this.kind;
        if (callbackKind != 1) {
            if (callbackKind != 2) {
                if (callbackKind != 3) {
                    return;
                }
                JGOScenePrefetchQueue scenePrefetchQueue = (JGOScenePrefetchQueue) this.target;
                Objects.requireNonNull(scenePrefetchQueue);
                CancellationException stopException = new CancellationException("JGOSceneDownloadQueue.stopFetchingScenes() was called");
                scenePrefetchQueue.scope.cancel(stopException);
                Queue sceneDependencyTracker = scenePrefetchQueue.dependencyTracker;
                MutexLock mutexLock = sceneDependencyTracker.lock;
                // Both template sets are cleared while holding the tracker's lock, so other
                // holders of that lock see them cleared together.
                mutexLock.lock();
                try {
                    sceneDependencyTracker.unresolvedTemplates.clear();
                    sceneDependencyTracker.visitedTemplates.clear();
                    // The finally block still releases the lock after this return.
                    return;
                } finally {
                    mutexLock.unlock();
                }
            }
            ((NetworkQueue) this.target).getNetworkHeaders().sameDevice = false;
            return;
        }
        FencesDownloader fencesDownloader = (FencesDownloader) this.target;
        Objects.requireNonNull(fencesDownloader);
        CancellationException cancelException = new CancellationException("JGOFencesDownloader.cancelRequests()");
        // Unlike the stop callback, which only resets the flag, clearing data first cancels the
        // downloader's scope and then marks it as not fetching.
        fencesDownloader.scope.cancel(cancelException);
        fencesDownloader.isFetching = false;
    }

    @Override
    public void onContentResumed() {
        Set<String> keySet;
        // Only kind 0 restarts work on resume; kind 2 clears the same-device flag, and kinds 1 and
        // 3 do nothing.
        int callbackKind = this.kind;
        if (callbackKind == 0) {
            JGOEventSourceMonitor eventSourceMonitor = (JGOEventSourceMonitor) this.target;
            MutexLock mutexLock = eventSourceMonitor.scenesLock;
            // The key set is taken while scenesLock is held; the loop that logs and restarts runs
            // after the lock is released.
            mutexLock.lock();
            try {
                keySet = eventSourceMonitor.scenesByUrl.keySet();
            } finally {
                mutexLock.unlock();
            }
            for (String url : keySet) {
                eventSourceMonitor.logger.log("JGOEventSourceMonitor", null, () -> "Resuming " + url);
                // The log message is built lazily by a supplier, and each URL is then passed to
                // startObservingIfNeeded.
                eventSourceMonitor.startObservingIfNeeded(url);
            }
        } else if (callbackKind != 2) {
        } else {
            ((NetworkQueue) this.target).getNetworkHeaders().sameDevice = false;
        }
    }

    /**
     * No kind reacts when a view starts.
     */
    @Override
    public void onViewStarted() {
    }
}
