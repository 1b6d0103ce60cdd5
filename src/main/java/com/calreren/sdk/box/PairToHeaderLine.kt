/*
 * Formats a header name and its values as one line, e.g. ("Accept", ["a", "b"]) gives "Accept: a
 * b".
 */
package com.calreren.sdk.box

private val PAIR_TO_HEADER_LINE: (Pair<String, List<String>>) -> CharSequence =
    { "${it.first}: ${it.second.joinToString(" ")}" }
