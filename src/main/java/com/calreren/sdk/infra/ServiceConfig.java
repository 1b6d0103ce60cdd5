/*
 * A plain holder: the constructor assigns each argument to the final field of the same name, and
 * derives layoutConfig, the one field with no parameter of its own, from networkManager's image
 * loader. Nothing checks the arguments, so a null reaches whichever builder later reads that
 * field, except networkManager, which is dereferenced during construction. Readers use the public
 * fields directly; there are no getters.
 */
package com.calreren.sdk.infra;

import android.app.Application;
import android.app.NotificationManager;

import com.calreren.sdk.android.AndroidFenceStore;
import com.calreren.sdk.android.CoroutineDispatchers;
import com.calreren.sdk.android.FilePersistentStore;
import com.calreren.sdk.android.GlobalSettingsStore;
import com.calreren.sdk.android.JGOAndroidDisplay;
import com.calreren.sdk.android.JGOAndroidNetworkConnectivity;
import com.calreren.sdk.android.MMKVStoreFactory;
import com.calreren.sdk.android.notifications.BaseNotificationManager;
import com.calreren.sdk.android.notifications.FirebaseMessagingEvents;
import com.calreren.sdk.network.JGOCoilImageBackend;
import com.calreren.sdk.persistent.PersistentGlobalSettings;
import com.calreren.sdk.persistent.SettingsEditor;
import com.calreren.sdk.ui.compose.TextMeasurer;

import java.util.List;

/**
 * The services the host hands to the SDK before anything else is built: the logger, image loader,
 * settings sources, dispatchers, stores and the Android-side helpers. AppContainer builds the core
 * from it, AppContainer2 the Android side. All fields are final, so an instance never changes after
 * construction.
 */
public final class ServiceConfig {
    public final Logger3 logger;
    /**
     * Stored as passed; layoutConfig is not built from this loader but from the one networkManager
     * supplies.
     */
    public final coil.a_2 imageLoader;
    public final AppSettingsSource settingsSource;
    public final CoroutineDispatchers dispatchers;
    public final PersistentGlobalSettings globalSettings;
    /**
     * Filled from its own parameter, separate from activityInteractor; the constructor does not
     * check whether both are the same object.
     */
    public final ActivityResultInteractor activityResultInteractor;
    public final JGOAndroidNetworkConnectivity networkConnectivity;
    public final MMKVStoreFactory storeFactory;
    /** The app's settings: SharedPreferences with the session key and player id encrypted. */
    public final SettingsEditor storageBackend;
    public final AndroidFenceStore fenceStore;
    public final FilePersistentStore fileStore;
    /** The locales the app formats text for. */
    public final List<JGOLocale> platformSettings;
    public final Application application;
    public final NotificationManager notificationManager;
    public final ConfigProvider configProvider;
    /** The app's bundled assets. */
    public final android.content.res.AssetManager assetSource;
    public final TextMeasurer textMeasurer;
    /**
     * Filled separately from notificationsHelper, which has the same type.
     */
    public final FirebaseMessagingEvents notificationChannels;
    public final GlobalSettingsStore permissions;
    public final ActivityResultInteractor activityInteractor;
    public final JGOAndroidDisplay display;
    /** The image loader Compose images load with. */
    public final CoilLoaderConfig layoutConfig;
    public final FirebaseMessagingEvents notificationsHelper;
    public final BaseNotificationManager systemSettings;
    public final JGOCoilImageBackend networkManager;

    /**
     * Takes 24 parameters for 25 fields. Several share a type (two ActivityResultInteractor, two
     * FirebaseMessagingEvents), so swapping them at a call site still compiles and silently fills
     * the wrong fields.
     */
    public ServiceConfig(Logger3 logger, coil.a_2 imageLoader, AppSettingsSource settingsSource,
                         CoroutineDispatchers dispatchers, PersistentGlobalSettings globalSettings,
                         ActivityResultInteractor activityResultInteractor,
                         JGOAndroidNetworkConnectivity networkConnectivity, MMKVStoreFactory storeFactory,
                         SettingsEditor storageBackend, AndroidFenceStore fenceStore, FilePersistentStore fileStore,
                         List<JGOLocale> platformSettings, Application application,
                         NotificationManager notificationManager, ConfigProvider configProvider,
                         android.content.res.AssetManager assetSource, TextMeasurer textMeasurer,
                         FirebaseMessagingEvents notificationChannels, GlobalSettingsStore permissions,
                         ActivityResultInteractor activityInteractor, JGOAndroidDisplay display,
                         FirebaseMessagingEvents notificationsHelper, BaseNotificationManager systemSettings,
                         JGOCoilImageBackend networkManager) {
        this.logger = logger;
        this.imageLoader = imageLoader;
        this.settingsSource = settingsSource;
        this.dispatchers = dispatchers;
        this.globalSettings = globalSettings;
        this.activityResultInteractor = activityResultInteractor;
        this.networkConnectivity = networkConnectivity;
        this.storeFactory = storeFactory;
        this.storageBackend = storageBackend;
        this.fenceStore = fenceStore;
        this.fileStore = fileStore;
        // The list reference is kept as given, not copied, so later changes the caller makes to
        // that list show through this field.
        this.platformSettings = platformSettings;
        this.application = application;
        this.notificationManager = notificationManager;
        this.configProvider = configProvider;
        this.assetSource = assetSource;
        this.textMeasurer = textMeasurer;
        this.notificationChannels = notificationChannels;
        this.permissions = permissions;
        this.activityInteractor = activityInteractor;
        this.display = display;
        // Uses the parameter, since this.networkManager is not yet assigned here. A null
        // networkManager throws NullPointerException at this point, before the last three fields
        // are assigned.
        this.layoutConfig = new CoilLoaderConfig(networkManager.getImageLoader());
        this.notificationsHelper = notificationsHelper;
        this.systemSettings = systemSettings;
        this.networkManager = networkManager;
    }
}
