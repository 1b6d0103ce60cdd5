/*
 * Tests Dialogs.confirm without the full app: a bare AppCompatActivity under the app theme is the
 * host, and one coroutine on the dialogs' task runner asks two confirms in a row. The two helpers
 * run the main looper up to 200 times, 10 ms apart, so that showing and answering can proceed
 * while the test thread waits. No dialog appears until currentJob is completed with a DialogMarker
 * that gives the activity. After that, each button press yields one result, in call order.
 */
package com.calreren.sdk.ui

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.calreren.sdk.R
import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.ui.tasks.TaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogsConfirmTest {
    /** Runs the main looper until the awaiting dialog is shown. */
    private fun shownDialog(previous: android.app.Dialog?): AlertDialog {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val latest = ShadowDialog.getLatestDialog()
            // Comparing by identity with previous keeps the first dialog, already pressed, from
            // being taken again as the second confirm's dialog.
            if (latest != null && latest !== previous && latest.isShowing) return latest as AlertDialog
            Thread.sleep(10)
        }
        throw AssertionError("no dialog shown")
    }

    /** Runs the main looper until the awaiting call has its answer. */
    private fun <T> answer(results: List<T>, count: Int): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Progress is judged by the number of answers, not their values: 1 after the first
            // confirm, 2 after the second.
            if (results.size == count) return results.last()
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun confirmAnswersWithTheButtonPressedOnceTheHostAttaches() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() creates it, so its dialogs are built
        // under AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialogs = Dialogs(TaskExecutor(CoroutineDispatchers(), Logger3()))
        val results = mutableListOf<Boolean>()
        dialogs.taskRunner.launch {
            results += dialogs.confirm(Confirm("Continue?", "Yes", "No", "Title"))
            // This second confirm starts only after the first has returned, since both run in
            // sequence in the same coroutine.
            results += dialogs.confirm(Confirm("Continue?"))
        }

        // Nothing is shown before the app view supplies its host.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, ShadowDialog.getLatestDialog())
        // Completing the job with this marker is what lets the waiting confirm show its dialog on
        // the activity.
        dialogs.currentJob.complete(object : DialogMarker {
            override fun getActivity(): Activity = activity
        })

        val first = shownDialog(null)
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button answers true; below, the negative one answers false.
        assertEquals(true, answer(results, 1))
        val second = shownDialog(first)
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(false, answer(results, 2))
    }
}
