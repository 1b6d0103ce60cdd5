package com.calreren.sdk.integration.oasis

import com.calreren.sdk.network.models.JGOSubmitModel
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Builds the advertisement source that scans for one service UUID. */
internal typealias ScannerFactory = (UUID) -> AdvertisementSource

/** OasisTasks, BeaconScanner and OasisBeacon under the names some callers use. */
internal typealias JGOOasisTasks = OasisTasks
internal typealias JGOKableBeaconScanner = BeaconScanner
internal typealias JGOTrayRenderer = OasisBeacon

/** The Eddystone service (16-bit UUID 0xFEAA) whose service data carries the Oasis beacon frames. */
internal val EDDY_STONE_SERVICE_UUID: UUID = UUID.fromString("0000feaa-0000-1000-8000-00805f9b34fb")

/** Oasis scans look only for devices advertising the Eddystone service. */
internal val OasisScanFilter: UUID = EDDY_STONE_SERVICE_UUID

/** A running scan: the advertisements it sees, as long as the flow is collected. */
internal interface AdvertisementSource {
    val beaconFlow: Flow<Advertisement>
}

/** A Kable advertisement seen by the Oasis scan. */
internal class AdvertisementWrapper(
    val advertisement: com.juul.kable.Advertisement,
    val scanner: BeaconScanner?,
) : Advertisement {
    override val identifier: String get() = advertisement.identifier
    override val name: String? get() = advertisement.name
    override val rssi: Int get() = advertisement.rssi
    override val uuids: List<UUID> get() = advertisement.uuids

    override fun toString(): String = "Advertisement(identifier=$identifier, name=$name, rssi=$rssi, uuids=$uuids)"
}

/** The scanner's Kable advertisements, each wrapped as the Oasis scan sees it. */
internal class MappedScanResultFlow(
    private val source: Flow<com.juul.kable.Advertisement>,
    private val scanner: BeaconScanner,
) : Flow<Advertisement> {
    override suspend fun collect(collector: FlowCollector<Advertisement>) {
        source.collect(ScanResultMapper(collector, scanner))
    }
}

/** The server's answer to a session status request: 202 means the session has ended. */
internal data class SessionStatus(val hasEnded: Boolean)

/** A paired device session: its id and the device data the server sent with it, if any. */
internal data class PairDeviceResult(val sessionId: String, val deviceData: Map<String, Any?>?)

/** The error texts of a submit response. */
internal val JGOSubmitModel.Data.errorMessages: List<String?>? get() = errors
