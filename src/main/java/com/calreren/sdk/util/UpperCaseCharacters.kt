/*
 * Accepts whatever Kotlin's isUpperCase accepts, in any script, not only ASCII.
 */
package com.calreren.sdk.util

object UpperCaseCharacters : CharPredicate() {
    override val description: String
        get() = "uppercase letters"

    override fun matches(c: Char): Boolean =
        c.isUpperCase()
}
