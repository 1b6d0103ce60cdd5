/*
 * Works through a queue of image URLs, fetching each one only far enough to learn its pixel size,
 * which it stores in the StateCache. processQueue takes URLs from pendingUrls, drops those the
 * cache already holds, and passes the rest to downloadImage. downloadImage marks each URL in
 * inFlightUrls and launches the fetch on the TaskExecutor. A finished fetch frees its slot and
 * calls processQueue again, so the queue drains while processQueue starts a fetch only when fewer
 * than two are in flight. Each list has its own MutexLock, and paused stops new starts without
 * cancelling running fetches.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.assets.AssetManager;
import com.calreren.sdk.assets.AssetStore;
import com.calreren.sdk.box.StateCache;
import com.calreren.sdk.box.UrlFactory;
import com.calreren.sdk.infra.BaseLifecycleListener;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.ObserverHolder;
import com.calreren.sdk.ui.tasks.TaskExecutor;
import com.calreren.sdk.util.JGOUtils;
import com.calreren.sdk.util.Marker;

import java.util.ArrayList;

public final class ImageDownloader extends BaseLifecycleListener {
    public static final FetchQueueCompanion Companion = new FetchQueueCompanion();

    public final AssetStore assetStore;
    public final StateCache boxes;

    public final UrlFactory urlFactory;
    public final JGOSceneDependencyAnalyzer requestBuilder;
    public final TaskExecutor executor;
    public final ArrayList pendingUrls = new ArrayList();
    public final MutexLock pendingLock = new MutexLock();
    /**
     * Holds the URLs whose fetch has been launched and not yet finished, guarded by inFlightLock.
     * Its size is the count processQueue compares with two.
     */
    public final ArrayList inFlightUrls = new ArrayList();
    public final MutexLock inFlightLock = new MutexLock();
    /**
     * Checked at the top of processQueue and before each start, so setting it stops further starts
     * but not fetches already launched.
     */
    public boolean paused;

    public ImageDownloader(
            Logger3 logger,
            ObserverHolder lifecycleEvents,
            AssetManager assetStore,
            StateCache boxes,
            UrlFactory urlFactory,
            JGOSceneDependencyAnalyzer requestBuilder,
            Marker threads,
            TaskExecutor executor
    ) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(lifecycleEvents, "lifecycleEvents");
        Intrinsics.checkNotNullParameter(urlFactory, "urlFactory");
        Intrinsics.checkNotNullParameter(threads, "threads");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.assetStore = assetStore;
        this.boxes = boxes;
        this.urlFactory = urlFactory;
        this.requestBuilder = requestBuilder;
        this.executor = executor;
        JGOUtils.observeValue(lifecycleEvents, this);

    }

    // Starts at most two queued downloads while fewer than two are in flight.
    public final synchronized void processQueue() {
        if (this.paused) {
            return;
        }
        // Example: pending is [a, b, c], a is already cached and nothing is in flight. a is
        // dropped and i is stepped back, so it does not use up a slot. b and c then start, and the
        // loop ends at i = 2. The in-flight check sees each start immediately because
        // downloadImage records the URL before launching.
        for (int i = 0; i < 2 && inFlightCount() < 2; i++) {
            if (this.paused) {
                return;
            }
            MutexLock mutexLock = this.pendingLock;
            mutexLock.lock();
            String url;
            try {
                if (pendingUrls.size() > 0) {
                    url = (String) pendingUrls.remove(0);
                } else {
                    url = null;
                }
            } finally {
                mutexLock.unlock();
            }
            if (url == null) {
                break;
            }
            if (this.boxes.contains(url)) {
                i--;
                continue;
            }
            downloadImage(url);
        }
    }

    private int inFlightCount() {
        MutexLock mutexLock = this.inFlightLock;
        mutexLock.lock();
        try {
            return inFlightUrls.size();
        } finally {
            mutexLock.unlock();
        }
    }

    /**
     * A URL already in the cache only moves the queue on. Otherwise the URL is marked in flight
     * before the task is launched, so a concurrent processQueue already counts it. The request
     * goes to the URL built by urlFactory, while the original url stays the cache key.
     */
    public final void downloadImage(String url) {
        boolean alreadyCached = this.boxes.contains(url);
        if (alreadyCached) {
            processQueue();
            return;
        }
        MutexLock mutexLock = this.inFlightLock;
        mutexLock.lock();
        try {
            inFlightUrls.add(url);
        } finally {
            mutexLock.unlock();
        }
        String downloadUrl = this.urlFactory.buildUrl(url);
        kotlin.jvm.functions.Function2 task = (scope, continuation) -> { sendRequestIfNeeded(downloadUrl, url); return kotlin.Unit.INSTANCE; };
        TaskExecutor.launch(this.executor, task);
    }

    /**
     * Reads the image at downloadUrl far enough to learn its size and stores that size under url;
     * then frees the URL's in-flight slot and moves the queue on. A failed read stores nothing.
     */
    private void sendRequestIfNeeded(String downloadUrl, String url) {
        // inJustDecodeBounds makes BitmapFactory read only enough of the stream to fill outWidth
        // and outHeight, without allocating pixels. A stream it cannot decode leaves them
        // non-positive, so nothing is stored.
        try (java.io.InputStream in = new java.net.URL(downloadUrl).openStream()) {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeStream(in, null, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                this.boxes.put(options.outWidth, options.outHeight, url);
            }
        } catch (java.io.IOException e) {
            // nothing is stored for this URL
        }
        // Reached after a successful read or an IOException. It frees the slot so the processQueue
        // call below can start the next URL.
        MutexLock mutexLock = this.inFlightLock;
        mutexLock.lock();
        try {
            inFlightUrls.remove(url);
        } finally {
            mutexLock.unlock();
        }
        processQueue();
    }

    /**
     * Stops starting new downloads; queued URLs are kept and downloads in flight finish.
     */
    public final void pause() {
        this.paused = true;
    }

    /**
     * Clears the pause and starts the queued downloads again.
     */
    public final void resume() {
        this.paused = false;
        processQueue();
    }

    /**
     * Starts the queued downloads, unless paused.
     */
    public final void startQueue() {
        processQueue();
    }

    @Override
    public final void onAllViewsStopped() {
        // Only pauses: the queue is kept. onContentResumed later clears the flag, but nothing
        // starts until processQueue is called again.
        this.paused = true;
    }

    @Override
    public final void onClearAppData() {
        // Pauses and empties the queue. Fetches already in flight still finish and write their
        // sizes to the cache.
        this.paused = true;
        MutexLock mutexLock = this.pendingLock;
        mutexLock.lock();
        try {
            pendingUrls.clear();
        } finally {
            mutexLock.unlock();
        }
    }

    /**
     * Drops every queued URL; downloads already in flight finish.
     */
    public final void stopDownloads() {
        MutexLock mutexLock = this.pendingLock;
        mutexLock.lock();
        try {
            pendingUrls.clear();
        } finally {
            mutexLock.unlock();
        }
    }

    @Override
    public final void onContentResumed() {
        // Unlike resume, this clears the flag without calling processQueue.
        this.paused = false;
    }
}
