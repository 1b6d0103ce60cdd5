package com.calreren.sdk.android

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import com.calreren.sdk.ui.StartedScene
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/**
 * The started app listens to the accelerometer: a sharp change of acceleration runs the scene's shake
 * action; a reading at rest and a second shake within 2 s do nothing.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShakeJobTest {
    @Test
    fun aShakeRunsTheScenesShakeActionOnceEveryTwoSeconds() {
        val s = StartedScene(mapOf("shake" to """{"type": "box", "width": "100%", "height": "100%", "children": [
            {"type": "shake", "action": ["TEL", "5550100"]},
            {"type": "box", "id": "call", "top": 30, "width": 100, "height": 20, "attachedAction": ["TEL", "5550199"]}]}"""))
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        fun reading(x: Float, y: Float, z: Float) = sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x, y, z)).setTimestamp(0).build())
        val started = shadowOf(RuntimeEnvironment.getApplication())
        fun nextDial(): String {
            var dial: Intent? = null
            s.waitFor("a dial intent") { started.nextStartedActivity?.also { dial = it } != null }
            assertEquals(Intent.ACTION_DIAL, dial!!.action)
            return dial!!.dataString!!
        }

        reading(0f, 0f, 9.81f)
        reading(30f, 0f, 0f)
        assertEquals("tel:5550100", nextDial())

        // Within 2 s of the first, a shake is ignored: the next intent is the button's.
        reading(0f, 0f, 0f)
        reading(40f, 0f, 0f)
        s.tap("call")
        assertEquals("tel:5550199", nextDial())
    }
}
