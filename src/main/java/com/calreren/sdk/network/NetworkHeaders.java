/*
 * Builds the header map for an API request from injected sources. It covers language, platform,
 * client version, device identity, push token, network details, location and Bluetooth state,
 * watch pairing and the patron id. buildHeaders is synchronized, so concurrent calls run one at a
 * time. Provider functions in headerProviders add their maps after the fixed headers.
 * Caller-supplied extra headers go last and override any key already set. LifecycleCallbacks
 * resets the sameDevice flag.
 */
package com.calreren.sdk.network;

import com.calreren.sdk.android.JGOAndroidNetworkConnectivity;
import com.calreren.sdk.infra.JGOAndroidSystemSettings;
import com.calreren.sdk.infra.AppInteractionState;
import com.calreren.sdk.infra.AppPermissions;
import com.calreren.sdk.infra.ContextProvider;
import com.calreren.sdk.infra.DefaultPlatform;
import com.calreren.sdk.infra.InfraUtilsKt;
import com.calreren.sdk.infra.JGOAccessLevel;
import com.calreren.sdk.infra.JGOAppPermission;
import com.calreren.sdk.infra.JGOInfraContext;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.Platform;
import com.calreren.sdk.infra.SessionTracker;
import com.calreren.sdk.infra.TextFormatter;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.location.LocationFix;
import com.calreren.sdk.persistent.PersistentSettings;
import com.calreren.sdk.platform.AndroidWatchMonitor;
import com.calreren.sdk.platform.WatchMonitor;
import com.calreren.sdk.property.JGOProperty;
import com.calreren.sdk.property.JGOPropertyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkHeaders extends JGONetworkHeaderBuilder {
    public static final NetworkHeadersCompanion Companion = new NetworkHeadersCompanion();
    public final JGOAndroidSystemSettings bluetoothState;
    /**
     * Computes the client version once, on first access, through
     * JGONetworkHeaderBuilderClientVersion, and reuses that value after that.
     */
    public final Lazy clientVersion$delegate;
    public final NetworkConnectivity connectivity;
    public final TextFormatter languageProvider;
    public final ContextProvider localeProvider;
    public final PersistentSettings persistentStore;
    public final Platform platform;
    public final PersistentSettings patronStore;
    public final AppInteractionState storageLocator;
    public final NetworkDependencies storage;
    public final TimeSource timeSource;
    public final JGOPropertyManager propertyManager;
    public final AppPermissions permissions;
    public final SessionTracker uuidProvider;
    /**
     * Functions that each return a header map; the list starts with one provider built from the
     * platform, and the maps are merged in list order.
     */
    public final ArrayList headerProviders;
    public final WatchMonitor watchInfo;
    /**
     * Starts false; x-same-device is sent only when this flag and storageLocator.isActive() are
     * both true, and LifecycleCallbacks sets it back to false.
     */
    public boolean sameDevice = false;

    public NetworkHeaders(Logger3 logger, AppInteractionState appInteractionState, PersistentSettings patronSettings, PersistentSettings settings, JGOPropertyManager propertyManager, SessionTracker sessionTracker, JGOInfraContext infraContext, ContextProvider contextProvider, JGOAndroidNetworkConnectivity networkConnectivity, Platform platform, NetworkDependencies networkDependencies, TimeSource timeSource, AppPermissions appPermissions, JGOAndroidSystemSettings systemSettings, AndroidWatchMonitor watchMonitor) {
        // Only these five dependencies are null-checked; the rest are stored as given.
        Intrinsics.checkNotNull(logger, "logger");
        Intrinsics.checkNotNull(propertyManager, "propertyManager");
        Intrinsics.checkNotNull(networkConnectivity, "networkConnectivity");
        Intrinsics.checkNotNull(platform, "platform");
        Intrinsics.checkNotNull(timeSource, "timeSource");
        this.storageLocator = appInteractionState;
        this.patronStore = patronSettings;
        this.persistentStore = settings;
        this.propertyManager = propertyManager;
        this.uuidProvider = sessionTracker;
        this.languageProvider = infraContext;
        this.localeProvider = contextProvider;
        this.connectivity = networkConnectivity;
        this.platform = platform;
        this.storage = networkDependencies;
        this.timeSource = timeSource;
        this.permissions = appPermissions;
        this.bluetoothState = systemSettings;
        this.watchInfo = watchMonitor;
        this.headerProviders = kotlin.collections.CollectionsKt.arrayListOf(new Function0[]{new JGONetworkHeaderBuilderHeaderProviders(platform)});
        this.clientVersion$delegate = kotlin.LazyKt.lazy(new JGONetworkHeaderBuilderClientVersion(this));
    }

    /**
     * apiKey and extraHeaders may each be null. Later puts overwrite earlier ones with the same
     * key, so the order of steps sets precedence.
     */
    public final synchronized HashMap<String, String> buildHeaders(String apiKey, Map<String, String> extraHeaders) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", InfraUtilsKt.joinLanguageTags(this.languageProvider.getEntries()));
        headers.put("x-calreren-platform", (String) ((DefaultPlatform) this.platform).platformName.getValue());
        headers.put("x-client-version", (String) this.clientVersion$delegate.getValue());
        headers.put("x-uuid", this.uuidProvider.uuid());
        NetworkDependencies networkDependencies = this.storage;
        PersistentSettings preferences = (PersistentSettings) networkDependencies.preferences;
        String pushToken = preferences.getPushToken();
        boolean keepPushToken = false;
        // The push token is only sent when it is not blank and notifications are allowed.
        if (pushToken != null && !kotlin.text.StringsKt.isBlank(pushToken) && networkDependencies.connectivityState.getAccessLevel(JGOAppPermission.NOTIFICATIONS).getIncludesForegroundAccess()) {
            keepPushToken = true;
        }
        // If any condition fails the token is dropped, and the next check omits x-push-token
        // entirely.
        if (!keepPushToken) {
            pushToken = null;
        }
        if (pushToken != null) {
            headers.put("x-push-token", pushToken);
        }
        headers.put("x-locale", this.localeProvider.currentLocale().toLanguageTag());
        // Only checks that timeSource is present; the timestamp comes from the system clock in
        // whole seconds, e.g. 123456789 ms becomes 123456.
        Objects.requireNonNull(this.timeSource);
        headers.put("x-device-timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Asks the patron store for the next request id on every call.
        headers.put("x-request-id", String.valueOf(((PersistentSettings) this.patronStore).nextRequestId()));
        JGOAndroidNetworkConnectivity androidNetworkConnectivity = (JGOAndroidNetworkConnectivity) this.connectivity;
        // The carrier header is sent only when the carrier string is non-empty.
        if (((String) androidNetworkConnectivity.carrierInfo.getValue()).length() > 0) {
            headers.put("x-carrier-info", (String) androidNetworkConnectivity.carrierInfo.getValue());
        }
        String macAddress = com.calreren.sdk.android.WifiMacAddressReader.getMacAddress(androidNetworkConnectivity.appContext);
        if (macAddress != null) {
            headers.put("x-mac-address", macAddress);
        }
        // The IP and SSID come from the current network callback; each header is left out when the
        // callback or its value is null.
        NetworkInfo2 networkInfo = androidNetworkConnectivity.networkCallback;
        if (networkInfo != null) {
            String ipAddress = networkInfo.wifiIpAddress;
            if (ipAddress != null) {
                headers.put("x-ip-address", ipAddress);
            }
        }
        NetworkInfo2 currentNetworkInfo = androidNetworkConnectivity.networkCallback;
        if (currentNetworkInfo != null) {
            String ssid = currentNetworkInfo.wifiSsid;
            if (ssid != null) {
                headers.put("x-ssid", ssid);
            }
        }
        JGOProperty activeProperty = this.propertyManager.getActiveProperty();
        headers.put("x-calreren-sms-keyword", activeProperty.getSmsKeyword());
        // A null apiKey falls back to the active property's key, and the header value becomes key=
        // followed by that key.
        if (apiKey == null) {
            apiKey = activeProperty.getApiKey();
        }
        headers.put("authentication", "key=" + apiKey);
        JGOAccessLevel accessLevel = this.permissions.getAccessLevel(JGOAppPermission.LOCATION);
        PersistentSettings settings = (PersistentSettings) this.persistentStore;
        // load() is called on the settings before locationServicesEnabled is read.
        settings.load();
        // Reports on only when the setting is enabled and foreground location access is included;
        // otherwise off.
        headers.put("x-location-services", settings.locationServicesEnabled && accessLevel.getIncludesForegroundAccess() ? "on" : "off");
        headers.put("x-location-permission", accessLevel.getJsonValue());
        // Coordinates are sent as latitude,longitude only when foreground access is included and a
        // last fix is stored.
        if (accessLevel.getIncludesForegroundAccess()) {
            LocationFix lastLocation = ((PersistentSettings) this.persistentStore).getLastLocation();
            if (lastLocation != null) {
                headers.put("x-gps-location", lastLocation.latitude + "," + lastLocation.longitude);
                String reportStringIfValid = lastLocation.toReportStringIfValid();
                if (reportStringIfValid != null) {
                    // An empty report string is treated like null, so x-location-extra is omitted.
                    String locationExtra = reportStringIfValid.length() > 0 ? reportStringIfValid : null;
                    if (locationExtra != null) {
                        headers.put("x-location-extra", locationExtra);
                    }
                }
            }
        }
        JGOAccessLevel bluetoothLevel = this.permissions.getAccessLevel(JGOAppPermission.BLUETOOTH);
        // The Bluetooth header is omitted when unsupported; it reads on only when Bluetooth is
        // enabled and access is ALWAYS, so an enabled adapter with any other level still gives
        // off.
        if (bluetoothLevel != JGOAccessLevel.UNSUPPORTED) {
            headers.put("x-bluetooth", (((Boolean) this.bluetoothState.getBluetoothEnabled().getValue()).booleanValue() && bluetoothLevel == JGOAccessLevel.ALWAYS) ? "on" : "off");
        }
        // Provider maps are merged after the fixed headers, so a provider key replaces a fixed
        // header with the same name.
        Iterator iterator = this.headerProviders.iterator();
        while (iterator.hasNext()) {
            headers.putAll((Map) ((Function0) iterator.next()).invoke());
        }
        if (this.storageLocator.isActive() && this.sameDevice) {
            headers.put("x-same-device", "true");
        }
        PersistentSettings patronSettings = (PersistentSettings) this.patronStore;
        // load() is called on the patron settings before patronId is read; a missing id is sent as
        // an empty string rather than left out.
        patronSettings.load();
        String patronId = patronSettings.patronId;
        headers.put("x-calreren-patron-id", patronId != null ? patronId : "");
        // Sends the watch monitor's watching flag as true or false.
        headers.put("x-calreren-watch-paired", String.valueOf(((AndroidWatchMonitor) this.watchInfo).watching));
        // Extra headers are applied last and replace any earlier header with the same key,
        // including authentication.
        if (extraHeaders != null) {
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
        return headers;
    }
}
