package com.calreren.sdk.integration.oasis

/**
 * An Oasis beacon read from an Eddystone frame. Equal beacons share one key in the RSSI maps of a
 * scan, so readings of the same beacon are collected together.
 */
internal data class OasisBeacon(
    val isServer: Boolean,
    val isTray: Boolean,
    val isPhone: Boolean,
    val instance: UByte,
    val namespace: String,
    val isHmacValid: Boolean,
    val peripheralIdentifier: String,
)
