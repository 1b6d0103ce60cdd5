/*
 * Polls the Wearable node client once a minute while the coroutine scope is active, setting
 * monitor.watching to whether any connected node is reported; an ApiException counts as not
 * watching.
 */
package com.calreren.sdk.platform

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wearable.Wearable
import com.calreren.sdk.infra.Logger3
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await

internal suspend fun CoroutineScope.watchConnectedNodes(
    monitor: AndroidWatchMonitor,
    context: Context,
    logger: Logger3,
) {
    // The loop stops only on cancellation, which delay also honours by throwing.
    while (isActive) {
        monitor.watching = try {
            Wearable.getNodeClient(context).connectedNodes.await().isNotEmpty()
        } catch (ex: ApiException) {
            // Status code 17 is not logged
            if (ex.statusCode != 17) {
                logger.error(
                    "JGOAndroidWatchMonitor",
                    ex,
                ) { "Error checking for paired watch" }
            }
            false
        }

        delay(1.minutes)
    }
}
