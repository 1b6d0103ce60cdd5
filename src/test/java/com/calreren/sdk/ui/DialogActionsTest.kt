package com.calreren.sdk.ui

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calreren.sdk.android.ui.view.DateTimePickerView
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.TextBox
import com.calreren.sdk.parsers.ParseContext
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Each dialog a scene's actions show comes up on the started app's activity and answers the action. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DialogActionsTest {
    @Test
    fun sceneActionsShowEachDialogAndTakeItsAnswer() {
        val s = StartedScene(mapOf("dialogs" to """{"type": "box", "width": "100%", "height": "100%", "children": [
            {"type": "box", "id": "msg", "top": 30, "width": 100, "height": 20, "attachedAction": ["SHOW_MESSAGE", "Hello\nthere", "Hi"]},
            {"type": "box", "id": "toast", "top": 60, "width": 100, "height": 20, "attachedAction": ["SHOW_MESSAGE", "Brief", "", 3000]},
            {"type": "text", "id": "pick", "top": 90, "width": 100, "height": 20, "text": "none", "attachedAction": ["SELECT_ITEM", [["a", "Apple"], ["b", "Banana"]]]},
            {"type": "text", "id": "timeOut", "text": "none"},
            {"type": "box", "id": "time", "top": 120, "width": 100, "height": 20, "attachedAction": ["PICK_DATE", "time", null, null, null, "^prevSibling", "text", "H:i"]},
            {"type": "text", "id": "dtOut", "text": "none"},
            {"type": "box", "id": "dt", "top": 150, "width": 100, "height": 20, "attachedAction": ["PICK_DATE", "datetime", null, null, null, "^prevSibling", "text", "Y"]}]}"""))
        val boxes = (s.app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes.associateBy { it.id }
        fun text(id: String) = (boxes.getValue(id) as TextBox).resolveText(ParseContext.DEFAULT)
        // The dialog that [match] picks (the start shows messages of its own besides).
        fun shown(match: (Dialog) -> Boolean): Dialog {
            var dialog: Dialog? = null
            s.waitFor("a dialog") { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && match(it) }.also { dialog = it } != null }
            return dialog!!
        }
        fun press(dialog: Dialog) {
            ((dialog as? AlertDialog)?.getButton(BUTTON_POSITIVE) ?: (dialog as android.app.AlertDialog).getButton(BUTTON_POSITIVE)).performClick()
            s.waitFor("the dialog to close") { !dialog.isShowing }
        }
        fun views(dialog: Dialog) = StartedScene.views(dialog.window!!.decorView)

        // Message: its text (a line break stays one), closed by its button.
        s.tap("msg")
        press(shown { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Hello\nthere" })

        // Toast: a duration of 2.5 s or more gives a long toast.
        s.tap("toast")
        s.waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "Brief" }
        assertEquals(android.widget.Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)

        // List: the picked row's id, then its name, go to the box.
        s.tap("pick")
        val list = shown { (it as? AlertDialog)?.listView?.count == 2 } as AlertDialog
        shadowOf(list.listView).performItemClick(1)
        press(list)
        s.waitFor("the picked name") { text("pick") == "Banana" }

        // Time (spinner): the set time is written in the action's format.
        s.tap("time")
        val time = shown { it is TimePickerDialog } as TimePickerDialog
        time.updateTime(13, 45)
        press(time)
        s.waitFor("the picked time") { text("timeOut") == "13:45" }

        // Date and time: OK answers with the view's value (now, at first).
        s.tap("dt")
        press(shown { views(it).any { v -> v is DateTimePickerView } })
        s.waitFor("the picked date") { text("dtOut") == Calendar.getInstance().get(Calendar.YEAR).toString() }

        // Password: the typed text is the answer.
        val answers = mutableListOf<String?>()
        s.app.uiController.taskRunner.launch { answers += s.app.uiController.await(PasswordPrompt) }
        val prompt = shown { views(it).any { v -> v is EditText } }
        views(prompt).filterIsInstance<EditText>().first().setText("secret")
        press(prompt)
        s.waitFor("the password") { answers == listOf("secret") }
    }
}
