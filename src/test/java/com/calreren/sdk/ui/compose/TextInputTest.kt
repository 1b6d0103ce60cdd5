/*
 * Drives three text fields through semantics actions rather than key events. It first runs the IME
 * action of the first field, then calls SetText on each field. For each one it reads back both the
 * value stored in the box and the text the field shows; for the phone and password fields these
 * differ.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.calreren.sdk.box.FormField
import com.calreren.sdk.infra.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Text typed into a text field keeps its allowed characters up to its maximum length and is stored
 * in the box; the enter key submits the field (its attached action runs); a phone field shows the
 * digits formatted, a password field a dot for each character.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TextInputTest {
    @Test
    fun typedTextIsFilteredStoredAndSubmitted() {
        val (activity, root) = LayerSemantics.launch("""
            {"name": "input", "last_modified": 3,
             "variables": {"sent": {"valueType": "number", "expression": 0}},
             "root_box": {"type": "box", "width": "100%", "height": "100%", "children": [
                 {"type": "textfield", "allowedChars": "0123456789", "maxLength": 4, "width": 200, "height": 40,
                  "attachedAction": ["SET_VARIABLE", "scene", "sent", 7]},
                 {"type": "textfield", "keyboard": "phone", "top": 60, "width": 200, "height": 40},
                 {"type": "textfield", "isPassword": true, "top": 120, "width": 200, "height": 40}
             ]}}
        """)
        // Only the first two boxes are named; the password field is checked through its shown text
        // alone.
        val (code, phone) = root.childBoxes
        // Editable fields in tree order, which is declaration order here; queried afresh because
        // the tree changes after each action.
        fun fields() = LayerSemantics.nodes(activity).filter { SemanticsProperties.EditableText in it.config }

        // The IME action submits the field, which runs its attached SET_VARIABLE setting sent to
        // 7.
        fields()[0].config[SemanticsActions.OnImeAction].action!!()
        val sent = AppContainer.getInstance().commandHandler.rootScene!!.getVariable("sent")!!.variable
        // The action runs asynchronously, so the variable is polled.
        LayerSemantics.waitFor("the field's action") { (sent.evaluateDefault() as? Number)?.toDouble() == 7.0 }

        // allowedChars drops the letters, giving 12345, and maxLength 4 then keeps 1234;
        // truncating first would leave only 12.
        fields()[0].config[SemanticsActions.SetText].action!!(AnnotatedString("a1b2c3d4e5"))
        assertEquals("1234", (code as FormField).getTextValue())
        assertEquals("1234", fields()[0].config[SemanticsProperties.EditableText].text)

        fields()[1].config[SemanticsActions.SetText].action!!(AnnotatedString("6502530000"))
        // The box stores the bare digits; the formatting checked next is applied only to what the
        // field shows.
        assertEquals("6502530000", (phone as FormField).getTextValue())
        assertEquals("(650) 253-0000", fields()[1].config[SemanticsProperties.EditableText].text)
        fields()[2].config[SemanticsActions.SetText].action!!(AnnotatedString("secret"))
        // Six characters typed, six bullet characters shown.
        assertEquals("\u2022".repeat(6), fields()[2].config[SemanticsProperties.EditableText].text)
    }
}
