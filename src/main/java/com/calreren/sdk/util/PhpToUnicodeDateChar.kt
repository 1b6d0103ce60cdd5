/*
 * Maps a PHP date format character to the matching Unicode date pattern letters. Characters
 * without an equivalent, whether listed or unknown, come back as the same Char rather than a
 * String. That is why the result type is Any and callers must handle both String and Char.
 */
package com.calreren.sdk.util

private object PhpToUnicodeDateChar : (Char) -> Any {
    /**
     * 'a' and 'A' both map to "a", so the PHP lowercase/uppercase distinction for the meridian is
     * not kept.
     */
    override fun invoke(char: Char) = when (char) {
        /* day */
        'd' -> "dd"
        'D' -> "EEE"
        'l' -> "EEEE"
        'j' -> "d"
        /* month */
        'F' -> "MMMM"
        'm' -> "MM"
        'M' -> "MMM"
        'n' -> "M"
        /* year */
        'Y' -> "yyyy"
        'y' -> "yy"

        /* meridian (am/pm) */
        'a', 'A' -> "a"

        'g' -> "h"
        'G' -> "H"
        'h' -> "hh"
        'H' -> "HH"
        'i' -> "mm"
        's' -> "ss"
        'v' -> "SSS"

        /* timezone qualifiers */
        'e' -> "z"
        'O' -> "Z"
        'P' -> "XXX"
        'T' -> "z"

        /* no Unicode equivalent */
        'N', 'S', 'w', 'z', 'W', 't', 'L', 'o', 'B', 'u', 'I', 'Z', 'c', 'r', 'U' -> char

        else -> char
    }
}
