package com.calreren.sdk.persistent

import com.calreren.sdk.location.LocationFix

/** The app id the content settings hold. */
val PersistentSettings.applicationId: String? get() = appId

/** The device's last stored location fix. */
fun PersistentSettings.lastLocation(): LocationFix? = lastLocation
