/*
 * Accepts whatever Kotlin's isDigit accepts, which includes non-ASCII Unicode digits.
 */
package com.calreren.sdk.util

object DigitCharacters : CharPredicate() {
    override val description: String
        get() = "digits"

    override fun matches(c: Char): Boolean =
        c.isDigit()
}
