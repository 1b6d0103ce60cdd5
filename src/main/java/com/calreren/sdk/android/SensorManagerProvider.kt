/*
 * Looks up the SensorManager system service from owner's appContext on every call and casts the
 * result to SensorManager.
 */
package com.calreren.sdk.android

import android.content.Context
import android.hardware.SensorManager

internal class SensorManagerProvider(
    private val owner: ShakeDetector,
) : () -> SensorManager {
    override fun invoke() =
        owner.appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
}
