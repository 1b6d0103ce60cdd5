/*
 * Wraps each Kable advertisement in an AdvertisementWrapper that holds the scanner, then emits it
 * to the downstream collector, one for one.
 */
package com.calreren.sdk.integration.oasis

import kotlinx.coroutines.flow.FlowCollector

internal class ScanResultMapper(
    val downstream: FlowCollector<Advertisement>,
    val scanner: BeaconScanner
) : FlowCollector<com.juul.kable.Advertisement> {
   override suspend fun emit(value: com.juul.kable.Advertisement) {
       downstream.emit(AdvertisementWrapper(value, scanner))
   }
}
