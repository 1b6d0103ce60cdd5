package com.calreren.sdk.ui.compose

import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test

class AlignedOffsetMappingTest {
    @Test
    fun mapsCursorOffsetsAcrossDroppedCharacters() {
        val original = Ref.ObjectRef<String>().apply { element = "a-b" }
        val mapping = AlignedOffsetMapping(original, AnnotatedString("ab"))
        assertEquals(listOf(0, 1, 1, 2), (0..3).map { mapping.originalToTransformed(it) })
        // The end of the transformed text maps back to the end of the original.
        assertEquals(listOf(0, 1, 3), (0..2).map { mapping.transformedToOriginal(it) })
    }
}
