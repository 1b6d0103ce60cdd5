package com.calreren.sdk.assets;

import com.calreren.sdk.box.StateCache;
import com.calreren.sdk.ui.tasks.TaskExecutor;

/**
 * The asset store of the app: assets come from the download cache, with the application's
 * bundled assets as a second source.
 */
public final class AssetManager implements AssetStore {
    public final StateCache cache;
    public final TaskExecutor executor;
    public final android.content.res.AssetManager bundledAssets;

    public AssetManager(StateCache cache, TaskExecutor executor, android.content.res.AssetManager bundledAssets) {
        this.cache = cache;
        this.executor = executor;
        this.bundledAssets = bundledAssets;
    }
}
