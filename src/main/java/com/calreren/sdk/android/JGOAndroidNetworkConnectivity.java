/*
 * Tracks network state for the SDK. At construction it registers a receiver for
 * connectivity-change broadcasts and sets up a lazy carrier reader, and both get this instance.
 * The network name is cached under the object's lock. Capabilities are read live from
 * ConnectivityManager on each call.
 */
package com.calreren.sdk.android;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.calreren.sdk.network.NetworkInfo2;
import com.calreren.sdk.network.NetworkConnectivity;
import com.calreren.sdk.util.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class JGOAndroidNetworkConnectivity implements NetworkConnectivity {
    public static final JGOAndroidNetworkConnectivityCompanion Companion = new JGOAndroidNetworkConnectivityCompanion();
    public NetworkInfo2 networkCallback;
    public String networkName;
    public final Application appContext;
    public final Observable observers;
    /**
     * LazyKt.lazy runs CarrierInfoReader once, on first access, with synchronized initialization,
     * and returns the same value after that.
     */
    public final Lazy carrierInfo;

    public JGOAndroidNetworkConnectivity(Application appContext) {
        this.appContext = appContext;
        observers = new Observable();
        carrierInfo = LazyKt.lazy(new CarrierInfoReader(this));
        // The receiver is registered on the application context and is not unregistered here, so
        // each new instance adds another receiver.
        appContext.registerReceiver(new ConnectivityChangeReceiver(this),
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    // Returns the cached value, reading it again while it is missing or blank
    public final String getNetworkName() {
        String result;
        // Locking on this makes the check and the refresh one step, so concurrent callers do not
        // both read and write the field at once.
        synchronized (this) {
            String current = this.networkName;
            if (current == null || StringsKt.isBlank(current)) {
                this.networkName = JGOAndroidNetworkConnectivityCompanion.readNetworkName(appContext);
            }
            result = this.networkName;
        }
        return result;
    }

    // The capabilities of the active network (transports, bandwidth, validation), null without one
    public final NetworkCapabilities getCaps() {
        // The manager and the active network are looked up on every call, so the result always
        // reflects the current network.
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getNetworkCapabilities(manager.getActiveNetwork());
    }

    // The last connection snapshot the receiver stored, null before the first broadcast
    public final Object getNetworkState() {
        return networkCallback;
    }
}
