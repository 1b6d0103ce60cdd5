package com.calreren.sdk.util

/**
 * A named set of characters for text validation; description is the plural wording shown in
 * messages, e.g. "digits".
 */
abstract class CharPredicate {
    abstract val description: String

    abstract fun matches(c: Char): Boolean

    /** The name Java callers read for [description]. */
    val displayName: String get() = description

    /** Same as [matches]. */
    fun test(c: Char): Boolean = matches(c)
}
