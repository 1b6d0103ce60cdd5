/*
 * Builds a scene with one hidden field and three boxes whose attached actions capture a photo,
 * pick an image or pick a PDF. Each action targets the field through "^scene.boxesById.out". Every
 * tap must start an activity for result with request code 368. The test answers through the
 * activity's Robolectric shadow and waits until the field's text is the returned uri. A cancelled
 * camera result must clear the app's pending result and leave the field unchanged, so the camera
 * can be started again.
 */
package com.calreren.sdk.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.FormField
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.StartedScene
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** CAPTURE_PHOTO, SELECT_IMAGE and SELECT_DOCUMENT start the camera or a picker; the file they give back fills the scene's field. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CaptureJobTest {
    @Test
    fun photoImageAndDocumentComeBackAsFieldValues() {
        val s = StartedScene(mapOf("capture" to """{"type": "box", "width": "100%", "height": "100%", "children": [
            {"type": "hiddenfield", "id": "out"},
            {"type": "box", "id": "photo", "top": 30, "width": 100, "height": 20, "attachedAction": ["CAPTURE_PHOTO", null, null, null, null, "^scene.boxesById.out"]},
            {"type": "box", "id": "image", "top": 60, "width": 100, "height": 20, "attachedAction": ["SELECT_IMAGE", null, null, null, null, "^scene.boxesById.out"]},
            {"type": "box", "id": "doc", "top": 90, "width": 100, "height": 20, "attachedAction": ["SELECT_DOCUMENT", ["application/pdf"], null, null, null, "^scene.boxesById.out"]}]}"""))
        val screen = shadowOf(s.activity)
        // The hidden field is listed first in the scene's children, so it is the first child box.
        val out = (s.app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes.first() as FormField
        fun started(id: String): Intent {
            s.tap(id)
            var started: Intent? = null
            // Taking the next started activity removes it from the shadow's queue, so each call
            // sees only the screen its own tap started. The tap is handled asynchronously, hence
            // the polling.
            waitFor("the $id screen") { screen.nextStartedActivityForResult?.also { assertEquals(368, it.requestCode); started = it.intent } != null }
            return started!!
        }

        // The camera writes the photo to the app's file provider uri, which becomes the value; backing out changes nothing.
        val camera = started("photo")
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        screen.receiveResult(camera, Activity.RESULT_CANCELED, null)
        // Waiting for the pending result to clear makes sure the cancel was handled before the
        // next tap.
        waitFor("the cancel") { s.app.environment.pendingResult == null }
        val again = started("photo")
        // The camera writes to the uri in EXTRA_OUTPUT, which the app builds from its own file
        // provider. The authority is the package name plus ".joingofileprovider".
        val photo = again.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals("${s.activity.packageName}.joingofileprovider", photo.authority)
        // The OK result has no data, so the field's value must come from the output uri the app
        // chose.
        screen.receiveResult(again, Activity.RESULT_OK, null)
        waitFor("the photo") { out.getTextValue() == photo.toString() }

        val chooser = started("image")
        // The image picker is wrapped in a chooser, so the GET_CONTENT intent is carried inside
        // EXTRA_INTENT.
        val pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.action to pick.type)
        screen.receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/7")))
        waitFor("the image") { out.getTextValue() == "content://media/external/images/7" }

        val picker = started("doc")
        // The MIME types listed in the action's second element reach the picker as
        // EXTRA_MIME_TYPES.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT to listOf("application/pdf"), picker.action to picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        screen.receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://docs/menu.pdf")))
        waitFor("the document") { out.getTextValue() == "content://docs/menu.pdf" }
    }
}
