/*
 * Locale-independent text helpers: O/0 permutations for tolerant regex matching, CSV splitting
 * with trimmed fields, and fixed-decimal float formatting.
 */
package com.calreren.sdk.util

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToLong

internal object StringUtils {
    // commonly confused letters/numbers; each one is swapped for the other to generate
    // further permutations of a given piece of text
    @JvmField val swappableChars = mapOf(
        'O' to '0',
        '0' to 'O'
    )
    fun loosePermutations(value: String): Sequence<String> = sequence {
        var result = listOf(value)
        value.forEachIndexed { index, char ->
            if (swappableChars.containsKey(char)) {
                // Each swappable position doubles the list. For "O0", the list grows from [O0] to
                // [O0, 00] and then to [O0, 00, OO, 0O].
                result += result.mapNotNull { template ->
                    val sb = StringBuilder(template)
                    sb.replace(index, index+1, swappableChars[char]!!.toString())
                    sb.toString()
                }
            }
        }
        yieldAll(result)
    }

    /**
     * The original text is tried first. The result is the full match list of the first permutation
     * that has any match.
     */
    fun findLoosePermutationMatches(
        value: String,
        regex: Regex
    ): List<MatchResult> =
        loosePermutations(value)
            .map { regex.findAll(it).toList() }
            .firstOrNull { it.isNotEmpty() } ?: emptyList()

    fun splitCsv(csv: String): List<String> =
        if (csv.isBlank())
            emptyList()
        else
            csv.split(",").map { it.trim() }

    @JvmStatic fun formatFloat(value: Float, decimals: Int): String {
        require(decimals >= 0)
        if (value.isNaN())
            return "NaN"
        if (value.isInfinite())
            return if (value < 0f) "-Infinity" else "Infinity"
        if (decimals == 0)
            return value.roundToLong().toString()
        // Scales and rounds to an integer, then inserts the point. For 3.14159 with 2 decimals,
        // 314 becomes "3.14". For 0.05, 5 is padded to "005", which gives "0.05".
        val rounded = (abs(value) * 10.0.pow(decimals)).roundToLong()
            .toString()
            .padStart(decimals + 1, '0')
        return (if (value < 0f) "-" else "") +
                rounded.substring(0, rounded.length - decimals) +
                "." +
                rounded.substring(rounded.length - decimals)
    }
}
