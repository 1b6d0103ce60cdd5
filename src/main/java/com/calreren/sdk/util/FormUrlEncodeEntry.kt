/*
 * Encodes one key/value pair for a form-urlencoded string. A null value yields the bare encoded
 * key. spaceToPlus is passed to Ktor's encodeURLParameter.
 */
package com.calreren.sdk.util

import io.ktor.http.encodeURLParameter

private class FormUrlEncodeEntry(private val spaceToPlus: Boolean) :
    (Pair<String, String?>) -> CharSequence {
    override fun invoke(it: Pair<String, String?>): CharSequence {
        val key = it.first.let { v -> v.encodeURLParameter(spaceToPlus) }
        // A null value writes no '=', so ("a", null) gives "a" rather than "a=".
        if (it.second == null) return key
        val value = it.second.toString().let { v -> v.encodeURLParameter(spaceToPlus) }
        return "$key=$value"
    }
}
