package com.calreren.sdk.ui.compose

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneNumberVisualTransformationTest {
    @Test
    fun formatsDigitsAsTypedAndMapsCursorByDigits() {
        val transformation = PhoneNumberVisualTransformation()
        val shown = transformation.filter(AnnotatedString("6502530000"))
        assertEquals("(650) 253-0000", shown.text.text)
        // A cursor after "(650) 2" stands after the fourth digit of what was typed.
        assertEquals(4, shown.offsetMapping.transformedToOriginal(7))
        // The formatter starts again for each text, so nothing of the previous number carries over.
        assertEquals("", transformation.filter(AnnotatedString("")).text.text)
        assertEquals("650", transformation.filter(AnnotatedString("650")).text.text)
    }
}
