/*
 * Accepts every character from U+0080 upward, that is, anything outside ASCII.
 */
package com.calreren.sdk.util

object UnicodeCharacters : CharPredicate() {
    override val description: String
        get() = "unicode characters"

    override fun matches(c: Char): Boolean =
        c >= '\u0080'
}
