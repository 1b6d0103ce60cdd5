/*
 * Passes every value of the source flow through a collector chosen by mode and given the limit:
 * ForwardingCollector for mode 0, a counting collector for any other mode.
 */
package com.calreren.sdk.integration.oasis

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class BeaconRssiFlow(
    val source: Flow<Any?>,
    val limit: Int,
    val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The mode picks which collector wraps the downstream one
        when (mode) {
            0 -> source.collect(ForwardingCollector(collector, limit))
            else -> {
                // A new counter is made on each collect call, so every collection of this flow
                // starts counting from zero.
                val count = Ref.IntRef()
                source.collect(kotlinx.coroutines.flow.n_2(count, limit, collector))
            }
        }
    }
}
