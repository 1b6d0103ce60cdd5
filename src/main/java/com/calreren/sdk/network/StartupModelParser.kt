/*
 * Parses the startup response and returns a default JGOStartupModel for null or blank text, so the
 * result is never null; malformed JSON throws.
 */
package com.calreren.sdk.network

import com.calreren.sdk.network.models.JGOStartupModel
import com.calreren.sdk.parsers.JsonParser

internal class StartupModelParser(private val networkQueue: NetworkQueue) : (String?) -> JGOStartupModel {
    override fun invoke(data: String?) = if (data.isNullOrBlank()) {
        JGOStartupModel()
    } else {
        JsonParser.json.decodeFromString(JGOStartupModel.Companion.serializer(), data)
    }
}
