/*
 * Maps cursor offsets between an editable string and its transformed display text by pairing
 * positions, assuming the transformed text keeps the original's characters in order with some
 * removed.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import kotlin.jvm.internal.Ref

class AlignedOffsetMapping(
    val textRef: Ref.ObjectRef<String>,
    val transformedText: AnnotatedString,
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        // Read on every call, so the mapping follows the current contents of the shared reference.
        val originalText = textRef.element
        val transformedText = transformedText.text

        // Yields a pair before comparing, and moves j only on a match; for original "abc" and
        // transformed "ac" it yields (0,0), (1,1), (2,1).
        val offsets = sequence {
            var i = 0
            var j = 0

            while (i < originalText.length && j < transformedText.length) {
                yield(i to j)

                if (originalText[i] == transformedText[j]) {
                    j++
                }
                i++
            }
        }

        for ((originalOffset, transformedOffset) in offsets) {
            if (originalOffset == offset) {
                return transformedOffset
            }
        }
        // Offsets past the last pair, such as the end position 3 in the example, map to the end of
        // the transformed text.
        return this.transformedText.length
    }

    override fun transformedToOriginal(offset: Int): Int {
        val originalText = textRef.element
        val transformedText = transformedText.text

        val offsets = sequence {
            var i = 0
            var j = 0

            while (i < originalText.length && j < transformedText.length) {
                yield(i to j)

                if (originalText[i] == transformedText[j]) {
                    j++
                }
                i++
            }
        }

        for ((originalOffset, transformedOffset) in offsets) {
            // Several original offsets can share one transformed offset; the first wins, so
            // transformed 1 maps back to original 1.
            if (transformedOffset == offset) {
                return originalOffset
            }
        }
        return textRef.element.length
    }
}
