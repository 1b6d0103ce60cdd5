/*
 * Serializable states of a beacon: the device is either inside it or outside it.
 */
package com.calreren.sdk.location.beacons

import kotlinx.serialization.Serializable

@Serializable
enum class JGOBeaconStatus {
    INSIDE,
    OUTSIDE
}
