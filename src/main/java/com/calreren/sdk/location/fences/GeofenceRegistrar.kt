package com.calreren.sdk.location.fences

/** Registers fences with the platform and removes them again. */
interface GeofenceRegistrar {
    suspend fun addOrUpdate(fences: List<Geofence2>)

    suspend fun removeAll()
}

/** A [GeofenceRegistrar] that talks to the device's geofencing service. */
interface GeofenceHandler : GeofenceRegistrar
