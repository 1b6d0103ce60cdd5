package com.calreren.sdk.android

import android.hardware.Sensor
import android.hardware.SensorManager

/**
 * Registers the shake listener for accelerometer readings, once; a detector already listening is
 * left as it is.
 */
fun ShakeDetector.start() {
    if (listening) return
    val manager = sensorManager.value as SensorManager
    val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    listening = manager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI)
}
