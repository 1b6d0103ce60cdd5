package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** A beacon as saved in the "beacons" store. */
@Serializable
class JGOBeacon
