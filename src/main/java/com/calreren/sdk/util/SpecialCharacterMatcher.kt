/*
 * Matches characters from space through U+007F that are not letters, digits or whitespace, which
 * is ASCII punctuation and symbols.
 */
package com.calreren.sdk.util

object SpecialCharacterMatcher : CharPredicate() {
    override val description: String
        get() = "special characters"

    override fun matches(c: Char): Boolean =
        c in ' ' until '\u0080' &&
                !c.isLetterOrDigit() &&
                !c.isWhitespace()
}
