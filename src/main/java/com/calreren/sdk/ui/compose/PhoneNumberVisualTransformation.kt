/*
 * Formats the text of a Compose text field as a US phone number while the user types. Each filter
 * call replays every character through one libphonenumber as-you-type formatter. The offset
 * mapping keeps the cursor in place by counting the digits in front of it on either side.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil

internal class PhoneNumberVisualTransformation : VisualTransformation {
    companion object

    private val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter("US")

    override fun filter(text: AnnotatedString): TransformedText {
        // The formatter is stateful and outlives each call, so without this reset digits from
        // earlier calls would pile up in front of the new ones.
        formatter.clear()
        var formatted = ""
        for (i in 0 until text.length) {
            formatted = formatter.inputDigit(text[i])
        }
        val out = AnnotatedString(
            text = formatted
        )

        return TransformedText(
            text = out,
            // Maps offsets by the number of digits in front of them
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    val digits = text.text.take(offset).count(Char::isDigit)
                    var seen = 0
                    var pos = 0
                    // Example: with raw offset 3 and a formatted string of "(415) 5", digits is 3,
                    // so the walk stops just past '5' at position 4.
                    while (pos < formatted.length && seen < digits) {
                        if (formatted[pos].isDigit()) seen++
                        pos++
                    }
                    return pos.coerceIn(0, formatted.length)
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // Example: formatted offset 4 in "(415) 5" has three digits before it, so it
                    // maps to original offset 3.
                    return formatted.take(offset).count(Char::isDigit).coerceIn(0, text.length)
                }
            }
        )
    }

}
