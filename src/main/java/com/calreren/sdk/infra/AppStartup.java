package com.calreren.sdk.infra;

import com.calreren.sdk.assets.AssetManager;
import com.calreren.sdk.box.UrlFactory;
import com.calreren.sdk.monitor.JGOVariableMonitor;
import com.calreren.sdk.monitor.SceneExpirationMonitor;
import com.calreren.sdk.network.FencesDownloader;
import com.calreren.sdk.network.JGOSceneDownloader;
import com.calreren.sdk.network.JGOStartupLauncher;
import com.calreren.sdk.network.NetworkQueue;
import com.calreren.sdk.persistent.FenceLoader;
import com.calreren.sdk.persistent.PersistentSettings;
import com.calreren.sdk.property.JGOPropertyManager;
import com.calreren.sdk.report.ReportLogger;
import com.calreren.sdk.ui.tasks.TaskExecutor;

/**
 * The app's start: the saved fences of the active property go into the geofence manager. The
 * other services are taken as the composition root passes them and not used here.
 */
public final class AppStartup {
    public AppStartup(NetworkQueue networkQueue, ReportLogger reportLogger, PersistentSettings settings,
            JGOPropertyManager propertyManager, FenceLoader fenceLoader, JGOVariableMonitor variableMonitor,
            FencesDownloader fencesDownloader, JGOSceneDownloader sceneDownloader, JsBridge jsBridge,
            SceneExpirationMonitor expirationMonitor, JGOStartupLauncher startupLauncher, AssetManager assetManager,
            MenuHandler menuHandler, TaskExecutor executor, SessionTracker sessionTracker, Logger3 logger,
            AppSettingsSource settingsSource, AppContext app, UrlFactory urlFactory) {
        fenceLoader.loadFences();
    }
}
