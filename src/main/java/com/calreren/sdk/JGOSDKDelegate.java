package com.calreren.sdk;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.calreren.sdk.android.AndroidFenceStore;
import com.calreren.sdk.android.CoroutineDispatchers;
import com.calreren.sdk.android.FilePersistentStore;
import com.calreren.sdk.android.GlobalSettingsStore;
import com.calreren.sdk.android.JGOAndroidDisplay;
import com.calreren.sdk.android.JGOAndroidNetworkConnectivity;
import com.calreren.sdk.android.MMKVStoreFactory;
import com.calreren.sdk.android.SharedPreferencesSettings;
import com.calreren.sdk.android.notifications.FirebaseMessagingEvents;
import com.calreren.sdk.android.notifications.TrackingNotificationManager;
import com.calreren.sdk.infra.ActivityResultInteractor;
import com.calreren.sdk.infra.AppContainer;
import com.calreren.sdk.infra.AppContainer2;
import com.calreren.sdk.infra.AppContext;
import com.calreren.sdk.infra.AppSettingsSource;
import com.calreren.sdk.infra.ConfigProvider;
import com.calreren.sdk.infra.JGOLocale;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.ServiceConfig;
import com.calreren.sdk.network.JGOCoilImageBackend;
import com.calreren.sdk.persistent.PersistentGlobalSettings;
import com.calreren.sdk.persistent.StoreFactories;
import com.calreren.sdk.platform.JGOTargetPlatform;
import com.calreren.sdk.ui.compose.TextMeasurer;
import com.calreren.sdk.util.Observer;
import com.calreren.sdk.util.Subscription;

import java.util.Collections;
import java.util.Locale;

/**
 * Starts the SDK inside the host application: builds the services the host provides
 * (ServiceConfig), the core container (AppContainer) and the Android side (AppContainer2), and
 * registers the activity lifecycle and component callbacks that log and wire the main activity.
 * The crash reporter gets the errors the logger reports, the breadcrumb observer the navigation
 * breadcrumbs; either may be null.
 */
public final class JGOSDKDelegate {
    private final AppContainer singletons;
    private final AppContainer2 androidComponent;

    public JGOSDKDelegate(Application app, AppContext appContext, Observer crashReporter, Observer breadcrumbs,
            SdkOptions options, boolean isProduction) {
        Logger3 logger = new Logger3(crashReporter, breadcrumbs);
        CoroutineDispatchers dispatchers = new CoroutineDispatchers();
        ActivityResultInteractor activityInteractor = new ActivityResultInteractor(app, logger, dispatchers);
        // One store namespace per property, so two properties never share stored values.
        MMKVStoreFactory storeFactory = new MMKVStoreFactory(app, appContext.property.getPropertyCode().code);
        NotificationManager notificationManager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FirebaseMessagingEvents notifications = new FirebaseMessagingEvents();
        Locale locale = Locale.getDefault();
        ServiceConfig config = new ServiceConfig(
                logger,
                coil.a_2.a,
                new AppSettingsSource(versionName(app), JGOTargetPlatform.ANDROID),
                dispatchers,
                new PersistentGlobalSettings(StoreFactories.open(storeFactory, "globals").store),
                activityInteractor,
                new JGOAndroidNetworkConnectivity(app),
                storeFactory,
                new SharedPreferencesSettings(app, app.getSharedPreferences("JGOSettings", Context.MODE_PRIVATE)),
                new AndroidFenceStore(app),
                new FilePersistentStore(app, logger),
                Collections.singletonList(new JGOLocale(locale.getLanguage(), locale.getCountry(), locale.getVariant())),
                app,
                notificationManager,
                new ConfigProvider(app, activityInteractor),
                app.getAssets(),
                new TextMeasurer(app),
                notifications,
                new GlobalSettingsStore(app),
                activityInteractor,
                new JGOAndroidDisplay(app),
                notifications,
                new TrackingNotificationManager(notificationManager),
                new JGOCoilImageBackend(app));
        this.singletons = new AppContainer(config, appContext);
        this.androidComponent = new AppContainer2(this.singletons, app, config, isProduction);
        AppContainer2.Companion.setInstance(this.androidComponent);
        app.registerActivityLifecycleCallbacks(new JGOActivityLifecycleCallbacks(this));
        app.registerComponentCallbacks(new JGOComponentCallbacks(this));
    }

    /** The app's version name; empty when the package manager does not know it. */
    private static String versionName(Application app) {
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The core container: the long-lived services of the running SDK. */
    public final AppContainer getSingletons() {
        return singletons;
    }

    /** The Android side of the running SDK. */
    public final AppContainer2 getAndroidComponent() {
        return androidComponent;
    }

    /** observer receives every JGOSDKEvent the SDK posts to the host (e.g. "jgo_pause"). */
    public final Subscription addObserver(Observer observer) {
        return singletons.deepLinkHandler.observers.subscribe(observer);
    }
}
