package com.calreren.sdk.persistent

import com.calreren.sdk.android.MMKVPersistentStore
import com.calreren.sdk.android.MMKVStoreFactory
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.network.models.ExpressionEntry
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.property.PropertyCode
import kotlinx.serialization.KSerializer

/**
 * Opens the device stores whose values are saved as JSON, and reads maps saved in files.
 */
object BitmapPainterFactory {
    private const val TAG = "JGOPersistentStore"

    /** The store called [name], each value saved as JSON through [serializer]. */
    @JvmStatic
    fun <T> createStore(factory: MMKVStoreFactory, name: String, serializer: KSerializer<T>): MMKVPersistentStore =
        factory.createStore(
            name,
            { _: Any?, value: Any? ->
                @Suppress("UNCHECKED_CAST")
                JsonParser.json.encodeToString(serializer, value as T)
            },
            { _: Any?, json: Any? -> JsonParser.json.decodeFromString(serializer, json as String) },
        )

    /** Opens the store called [name] as [createStore] does, so its values can be read and written. */
    @JvmStatic
    fun <T> registerStore(factory: MMKVStoreFactory, name: String, serializer: KSerializer<T>): MMKVPersistentStore =
        createStore(factory, name, serializer)

    /** The store called [name] of variable entries. */
    @JvmStatic
    fun wrapStore(factory: MMKVStoreFactory, name: String): MMKVPersistentStore =
        createStore(factory, name, ExpressionEntry.serializer())

    /**
     * The map saved for [propertyCode] under [name], or null when there is none or it can't be
     * read; a failed read is logged.
     */
    @JvmStatic
    fun readPersisted(storage: FileStore, propertyCode: PropertyCode, name: String, logger: Logger3): Map<*, *>? =
        try {
            storage.readMap(propertyCode, name)
        } catch (e: Exception) {
            logger.error(TAG, e) { "Couldn't read $name for $propertyCode" }
            null
        }

    /** Saves [fences] for [propertyCode] in [database]; a failed write is logged. */
    @JvmStatic
    fun saveFences(database: com.calreren.sdk.android.FilePersistentStore, propertyCode: PropertyCode, fences: Map<*, *>, logger: Logger3) {
        try {
            database.writeMap(propertyCode, fences)
        } catch (e: Exception) {
            logger.error(TAG, e) { "Couldn't save fences for $propertyCode" }
        }
    }
}
