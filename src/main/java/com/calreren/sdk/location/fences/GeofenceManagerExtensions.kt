package com.calreren.sdk.location.fences

/** The fences being watched, by id. */
@Suppress("UNCHECKED_CAST")
val GeofenceManager.foregroundFences: Map<Any?, JGOFence> get() = fences as Map<Any?, JGOFence>
