package com.calreren.sdk.android

import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import androidx.annotation.RequiresApi
import com.calreren.sdk.network.RequestState

/** The settings every network suggestion of the app gets. */
@RequiresApi(Build.VERSION_CODES.Q)
internal object WifiSuggestionSetup {
    fun setSsid(builder: WifiNetworkSuggestion.Builder, ssid: String) {
        builder.setSsid(ssid)
    }

    /** The network joins without asking the user. */
    fun applyDefaults(builder: WifiNetworkSuggestion.Builder) {
        builder.setIsUserInteractionRequired(false)
    }

    /** An active (captive) network needs the app to interact with it after joining. */
    fun setActive(builder: WifiNetworkSuggestion.Builder, active: Boolean) {
        builder.setIsAppInteractionRequired(active)
    }
}

/** Below API 29: configures and connects the network through [WifiConfigManager]. */
internal suspend fun Context.addNetworkUsingLegacyApi(network: RequestState) {
    WifiConfigManager.connect(getSystemService(Context.WIFI_SERVICE) as WifiManager, network)
}
