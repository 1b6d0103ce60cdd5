/*
 * Lazily yields variants of text in which each position holding a key of
 * StringUtils.swappableChars is either kept or replaced by its mapped value. With two such
 * positions it yields four strings, starting with the unchanged text.
 */
package com.calreren.sdk.util

import kotlin.math.pow

internal fun loosePermutations(text: String): Sequence<String> = sequence {
    val candidateIndices = linkedSetOf<Int>()
    for (original in StringUtils.swappableChars.keys) {
        var start = 0
        while (true) {
            val idx = text.indexOf(original, start)
            if (idx < 0) break
            candidateIndices += idx
            start = idx + 1
        }
    }

    // The count is capped at 64 because each position is chosen by one bit of a Long counter.
    val indices: Int = minOf(candidateIndices.size, 64)

    val cycles: Double = 2.0.pow(indices)

    for (i in 0L until cycles.toLong()) {
        var tempString = text
        var idx = 0
        for (candidateIndex in candidateIndices) {
            // Bit idx of i decides whether the idx-th candidate, in insertion order, is swapped.
            // For example, i = 2 swaps only the second candidate.
            val mask = 1L shl idx // allows > 32 bits
            if ((i and mask) != 0L) {
                tempString =
                    tempString.substring(0, candidateIndex) +
                        StringUtils.swappableChars[tempString[candidateIndex]].toString() +
                        tempString.substring(candidateIndex + 1)
            }
            idx++
        }
        yield(tempString)
    }
}
