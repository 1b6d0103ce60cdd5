/*
 * Checks that a ResumeOnDismissListener built with kind 1 resumes a plain continuation with Unit
 * when its dialog is dismissed. Recorder captures each resumeWith call. With kind 2 the listener
 * needs a cancellable continuation, so a plain one makes it throw ClassCastException.
 */
package com.calreren.sdk.android

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogDismissResumeTest {
    /**
     * Records results without running any coroutine, so the test sees exactly what was resumed and
     * how often.
     */
    private class Recorder : Continuation<Any?> {
        val results = mutableListOf<Result<Any?>>()
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { results += result }
    }

    @Test
    fun dismissingTheDialogResumesTheWaitingCaller() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val waiting = Recorder()
        val dialog = AlertDialog.Builder(activity).setMessage("m").create()
        dialog.setOnDismissListener(ResumeOnDismissListener(1, waiting))
        dialog.show()
        dialog.dismiss()
        // The dialog delivers its dismiss callback through the main looper, so idling runs the
        // listener before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // A single success holding Unit shows one dismissal resumes the caller exactly once.
        assertEquals(listOf(Result.success<Any?>(Unit)), waiting.results)
        // Other kinds expect a cancellable continuation.
        assertThrows(ClassCastException::class.java) { ResumeOnDismissListener(2, Recorder()).onDismiss(dialog) }
    }
}
