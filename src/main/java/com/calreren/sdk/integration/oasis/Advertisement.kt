package com.calreren.sdk.integration.oasis

import java.util.UUID

/**
 * One BLE advertisement as the Oasis scan sees it: the device id, its name, signal strength and
 * advertised service UUIDs.
 */
internal interface Advertisement {
    val identifier: String
    val name: String?
    val rssi: Int
    val uuids: List<UUID>
}
