package com.calreren.sdk.location.fences

/** Geofencing is off or unavailable on the device. */
class JGOGeofencingDisabledException(message: String, cause: Throwable) : RuntimeException(message, cause)

/** More fences were registered than the platform allows. */
class JGOGeofenceLimitExceededException(message: String, cause: Throwable) : RuntimeException(message, cause)
