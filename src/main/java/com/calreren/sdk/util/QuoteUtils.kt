package com.calreren.sdk.util

/**
 * Removes one pair of matching double or single quotes around the text; any other text is
 * returned unchanged. "\"fade\"" gives "fade", "'fade" stays as it is.
 */
internal fun stripSurroundingQuotes(value: String): String =
    if (value.length >= 2 && (value[0] == '"' || value[0] == '\'') && value[value.length - 1] == value[0])
        value.substring(1, value.length - 1)
    else
        value
