/*
 * Turns USB support on through a system property, attaches a permitted card-writer accessory to
 * the shadow UsbManager, sets the active property and the accountnumber variable, then starts the
 * main activity. What the activity writes lands in a file under Robolectric's temp directory.
 * Later writes append to that file, so each assertion checks the whole accumulated text.
 */
package com.calreren.sdk.android

import android.content.Context
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import com.calreren.AppConfig
import com.calreren.app.TestKeyStore
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.monitor.StringVariableType
import com.calreren.sdk.property.JGOProperty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * With USB support on, the activity opens the attached card writer and writes the account number in
 * the card track format of the active property, once per open or login.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UsbCardWriterJobTest {
    @Test
    fun accountNumberIsWrittenInTheTrackFormatOfTheProperty() {
        // Set before anything starts, so the flag is already on when the activity opens the
        // accessory.
        System.setProperty("calreren.supportUSB", "true")
        TestKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        val usb = shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager)
        val writer = UsbAccessory("Calreren", "Card writer", "Player card encoder", "1", "http://127.0.0.1/", "1")
        usb.setAttachedUsbAccessory(writer)
        // The permission grant lets the activity open the accessory without a user prompt.
        usb.grantPermission(writer)
        val app = AppContainer.getInstance()
        app.propertyManager.setActiveProperty(JGOProperty("grkt", AppConfig.config))
        app.requestFactory.setVariable("accountnumber", StringVariableType.INSTANCE, "12345", false)

        Robolectric.buildActivity(JGOMainActivity::class.java).setup()
        val card = File(RuntimeEnvironment.getTempDirectory().createIfNotExists("usb-accessory").toFile(), "usb-accessory-file")
        // This is the expected track for property grkt and account 12345.
        assertEquals("%901000012345?", card.readText())

        // Written once per open: a new number waits for the logout, then goes out at once.
        app.propertyManager.setActiveProperty(JGOProperty("jack", AppConfig.config))
        app.requestFactory.setVariable("accountnumber", StringVariableType.INSTANCE, "678", false)
        // The number changed, but the open has already written once, so the file stays as it was.
        assertEquals("%901000012345?", card.readText())
        app.subscriptions.logout()
        app.requestFactory.setVariable("accountnumber", StringVariableType.INSTANCE, "678", false)
        // After logout the new number goes out in the jack property's format, appended to the
        // first track.
        assertEquals("%901000012345?%4001000000678?", card.readText())
    }
}
