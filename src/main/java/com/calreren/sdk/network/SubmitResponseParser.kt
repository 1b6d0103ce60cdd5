/*
 * Parses a submit response and returns a default JGOSubmitModel for null or blank text, so this
 * never returns null; malformed JSON throws.
 */
package com.calreren.sdk.network

import com.calreren.sdk.network.models.JGOSubmitModel
import com.calreren.sdk.parsers.JsonParser

internal class SubmitResponseParser(private val networkQueue: NetworkQueue) :
    (String?) -> JGOSubmitModel? {
    override fun invoke(data: String?) = if (data.isNullOrBlank()) {
        JGOSubmitModel()
    } else {
        JsonParser.json.decodeFromString(JGOSubmitModel.Companion.serializer(), data)
    }
}
