/*
 * Builds the optional form data for a request from the caller's map, adding the stored session key
 * as session_key unless told not to.
 */
package com.calreren.sdk.network

import com.calreren.sdk.persistent.PersistentSettings

internal class CalrerenOptionalDataProvider(
    private val networkQueue: NetworkQueue,
    private val optionalData: Map<String, String>?,
) : () -> Map<String, String>? {
    override fun invoke(): MutableMap<String, String> {
        val optionalDataCopy = optionalData
        val mutableOptionalData = HashMap<String, String>()

        var includeSessionKey = true
        if (optionalDataCopy != null && optionalDataCopy.isNotEmpty()) {
            val iterator = optionalDataCopy.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key
                val value = entry.value

                // A dataSessionKey entry is left out of the output but still overrides the stored
                // key below, and any key equal to no_sessionkey, ignoring case and whatever its
                // value, suppresses session_key entirely.
                when {
                    key == "dataSessionKey" -> Unit // discard
                    key.equals("no_sessionkey", ignoreCase = true) -> includeSessionKey = false
                    else -> mutableOptionalData[key] = value
                }
            }
        }

        if (includeSessionKey) {
            val persistentSettings = networkQueue.persistentPlatform as PersistentSettings
            var sessionKey = persistentSettings.sessionKey()
            val optionalSessionKey = optionalDataCopy?.get("dataSessionKey")
            if (optionalSessionKey != null) {
                sessionKey = optionalSessionKey
            }
            // For example, {a=1, dataSessionKey=k} gives {a=1, session_key=k}, while an empty key
            // adds no entry.
            if (!sessionKey.isNullOrEmpty()) {
                mutableOptionalData["session_key"] = sessionKey
            }
        }
        return mutableOptionalData
    }
}
