package com.calreren.sdk.integration.oasis

import com.juul.kable.Filter
import com.juul.kable.Scanner
import com.juul.kable.logs.Logging
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.l0_2

internal class BeaconScanner(
    serviceUuid: UUID
) : AdvertisementSource {
    val loggingConfig: Logging.() -> Unit = { level = Logging.Level.Warnings }
    private val scanner = Scanner {
        filters = listOf(Filter.Service(serviceUuid))
        logging(loggingConfig)
    }
    val scope = CoroutineScope(l0_2.a)
    val beaconFlow = MappedScanResultFlow(scanner.advertisements, this)
}
