/*
 * Accepts ' ' through '~', the 95 printable ASCII characters, space included.
 */
package com.calreren.sdk.util

object AsciiPrintableCharacters : CharPredicate() {
    override val description: String
        get() = "printable ASCII characters"

    override fun matches(c: Char): Boolean =
        c in ' '..'~'
}
