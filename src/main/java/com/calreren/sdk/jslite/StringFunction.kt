/*
 * Implements string methods as callables bound to one string, with kind picking the behavior for 0
 * to 14 and any other value replacing every occurrence. Arguments are read by position with
 * getOrNull, so missing ones fall back to defaults, and numeric ones pass through coil.a_2.O,
 * where a null result means the default.
 */
package com.calreren.sdk.jslite

import com.calreren.sdk.parsers.ParseContext

internal class JsStringFunction(private val text: String, private val kind: Int) : JsCallable {
    @Suppress("NAME_SHADOWING")
    override fun call(
        context: ParseContext,
        args: List<Any?>,
    ): Any? {
        val text = text
        // kind selects which string method this callable implements
        return when (kind) {
            0 -> {
                // A negative start counts from the end and is then clamped to the text: on
                // "hello", slice(-3) gives start 2 and end 5, returning "llo".
                var i = coil.a_2.O(args.getOrNull(0)) ?: 0
                if (i < 0) i += text.length
                if (i < 0) i = 0
                if (i > text.length) i = text.length
                var i2 = coil.a_2.O(args.getOrNull(1)) ?: text.length
                if (i2 < 0) i2 += text.length
                // An end before the start yields an empty string instead of throwing, as with
                // slice(3, 1).
                if (i2 < i) i2 = i
                if (i2 > text.length) i2 = text.length
                text.substring(i, i2)
            }

            1 -> {
                val sep = args.getOrNull(0)?.toString()
                if (sep == null) {
                    // With no separator the result is a one-element array, and with an empty one
                    // it is an array of Char values, while other separators return a List.
                    arrayOf(text)
                } else if (sep == "") {
                    text.toCharArray().toTypedArray()
                } else {
                    // Negative limits become 0 and yield an empty list, and a missing limit splits
                    // without bound; with a positive limit the last piece keeps the rest, so
                    // "a,b,c" with limit 2 gives ["a", "b,c"].
                    val lim = coil.a_2.O(args.getOrNull(1))?.coerceAtLeast(0)
                    if (lim == null || lim != 0) {
                        text.split(sep, limit = lim ?: 0)
                    } else {
                        emptyList<String>()
                    }
                }
            }

            2 -> text.lowercase()
            3 -> text.uppercase()
            4 -> text.trim()
            5 -> text.trimStart()
            6 -> text.trimEnd()
            // A missing argument turns into the text "null" here and in the other comparisons.
            7 -> text.startsWith(args.getOrNull(0).toString(), false)
            8 -> text.endsWith(args.getOrNull(0).toString(), false)
            9 ->
                text.indexOf(
                    args.getOrNull(0).toString(),
                    coil.a_2.O(args.getOrNull(1)) ?: 0,
                    ignoreCase = false,
                )

            10 ->
                text.lastIndexOf(
                    args.getOrNull(0).toString(),
                    coil.a_2.O(args.getOrNull(1)) ?: text.lastIndex,
                )

            11 ->
                text.indexOf(
                    string = args.getOrNull(0).toString(),
                    startIndex = coil.a_2.O(args.getOrNull(1)) ?: 0,
                    ignoreCase = false,
                ) >= 0

            12 ->
                text.padStart(
                    (coil.a_2.O(args.getOrNull(0)) ?: 0).coerceAtLeast(0),
                    args.getOrNull(1)?.toString()?.firstOrNull() ?: ' ',
                )

            13 ->
                text.padEnd(
                    (coil.a_2.O(args.getOrNull(0)) ?: 0).coerceAtLeast(0),
                    args.getOrNull(1)?.toString()?.firstOrNull() ?: ' ',
                )

            14 ->
                text.replaceFirst(
                    oldValue = args.getOrNull(0).toString(),
                    newValue = args.getOrNull(1).toString(),
                    ignoreCase = false,
                )

            else ->
                text.replace(
                    oldValue = args.getOrNull(0).toString(),
                    newValue = args.getOrNull(1).toString(),
                    ignoreCase = false,
                )
        }
    }
}
