/*
 * Accepts whatever Kotlin's isLowerCase accepts, in any script, not only ASCII.
 */
package com.calreren.sdk.util

object LowerCaseCharacters : CharPredicate() {
    override val description: String
        get() = "lowercase letters"

    override fun matches(c: Char): Boolean =
        c.isLowerCase()
}
