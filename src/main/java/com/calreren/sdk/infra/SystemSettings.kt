package com.calreren.sdk.infra

import kotlinx.coroutines.flow.StateFlow

/**
 * The device settings the app asks the user to switch on: Bluetooth and the location providers.
 */
interface SystemSettings {
    /** Whether Bluetooth was on at the last adapter state report. */
    val bluetoothEnabled: StateFlow<Boolean>

    /** Asks the user to switch Bluetooth on; true once it is on. */
    suspend fun awaitBluetoothEnabled(): Boolean

    /** Asks the user to switch both location providers on; true when they are on. */
    suspend fun awaitHighAccuracyLocationEnabled(): Boolean

    /** Whether both the GPS and the network location provider are on. */
    fun areLocationProvidersEnabled(): Boolean
}
