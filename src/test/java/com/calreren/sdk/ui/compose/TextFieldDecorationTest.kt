/*
 * Launches two text fields, one plain and one marked invalid, and reads their placeholders and
 * error description from the semantics tree. It then types into the first field to check that only
 * that field's placeholder goes away.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.calreren.sdk.ui.compose.LayerSemantics.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** A text field shows its placeholder while empty, and an error mark while its value is not valid. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TextFieldDecorationTest {
    @Test
    fun emptyFieldShowsPlaceholderAndInvalidFieldAnErrorMark() {
        val (activity, _) = LayerSemantics.launch("""
            {"name": "decor", "last_modified": 3,
             "root_box": {"type": "box", "width": "100%", "height": "100%", "children": [
                 {"type": "textfield", "placeholder": "Your name", "width": 200, "height": 40},
                 {"type": "textfield", "placeholder": "Code", "valid": false, "top": 60, "width": 200, "height": 40}
             ]}}
        """)
        val texts = { LayerSemantics.nodes(activity).mapNotNull { it.text() } }
        // Placeholders appear once the fields compose, so the text list is polled rather than read
        // once.
        LayerSemantics.waitFor("the placeholders") { texts().containsAll(listOf("Your name", "Code")) }
        val nodes = LayerSemantics.nodes(activity)
        // Exactly one "error" description in the whole tree: the invalid field has it, the valid
        // field has none.
        assertEquals(listOf("error"), nodes.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })

        // The first editable node is the "Your name" field, declared first.
        nodes.first { SemanticsProperties.EditableText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Ann"))
        // Checks both sides: the typed field lost its placeholder while the untouched "Code" field
        // kept its own.
        LayerSemantics.waitFor("the typed text to replace the placeholder") { "Your name" !in texts() && "Code" in texts() }
    }
}
