package com.calreren.sdk.box

import app.util.JsLiteFactory
import com.calreren.sdk.android.AndroidKeyValueStore
import com.calreren.sdk.android.CoroutineDispatchers
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Applies the app configuration of the startup response: its entries become the app's global
 * values in [globals].
 */
public class ConfigApplier(
    private val dispatchers: CoroutineDispatchers,
    private val globalsStore: AndroidKeyValueStore,
    private val preferenceStore: PreferenceStore,
    private val jsLite: JsLiteFactory,
    private val globals: GlobalBox,
) {
    /**
     * Replaces the global values by the entries of [jgoObjectConfig]; JSON strings, numbers and
     * booleans become their plain values, null stays null and objects and arrays stay JSON.
     */
    public fun applyApp(jgoObjectConfig: JsonObject) {
        globals.update(jgoObjectConfig.mapValues { (_, value) ->
            when {
                value is JsonNull -> null
                value is JsonPrimitive && value.isString -> value.content
                value is JsonPrimitive -> value.booleanOrNull ?: value.longOrNull ?: value.doubleOrNull ?: value.content
                else -> value
            }
        })
    }
}
