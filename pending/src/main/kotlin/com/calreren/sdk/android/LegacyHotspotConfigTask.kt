/*
 * When invoked, this suspendable task passes the suggester's WifiManager and the stored config to
 * WifiConfigManager.connect and does not use the scope.
 */
package com.calreren.sdk.android

import com.calreren.sdk.network.RequestState
import kotlinx.coroutines.CoroutineScope

internal class LegacyHotspotConfigTask(
    private val suggester: JGOAndroidHotspotSuggester,
    private val config: RequestState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WifiConfigManager.connect(suggester.getWifiManager(), config)
    }
}
