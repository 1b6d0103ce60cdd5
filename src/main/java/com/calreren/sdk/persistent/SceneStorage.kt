package com.calreren.sdk.persistent

import com.calreren.sdk.box.SceneId
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.property.PropertyCode

/**
 * Scene definitions kept across launches, per property: the JSON as fetched, when it was fetched
 * and the server's last-modified version, each under the scene id.
 */
open class SceneStorage(
    jsonStore: PropertyStore,
    lastFetchedStore: PropertyStore,
    lastModifiedStore: PropertyStore,
) {
    val json = Entries<String>(jsonStore)
    val lastFetched = Entries<Long>(lastFetchedStore)
    val lastModified = Entries<Long>(lastModifiedStore)

    /** One kind of value of every scene, by property code and scene id. */
    class Entries<T : Any>(private val store: PropertyStore) {
        @Suppress("UNCHECKED_CAST")
        operator fun get(propertyCode: PropertyCode, id: String): T? = store.get(propertyCode, id) as T?

        operator fun set(propertyCode: PropertyCode, id: String, value: T) = store.set(propertyCode, id, value)

        fun setAll(propertyCode: PropertyCode, values: Map<String, T>) = store.setAll(propertyCode, values)

        fun clear() = store.clear()
    }

    fun clear() {
        json.clear()
        lastFetched.clear()
        lastModified.clear()
    }

    /** The stored scene, or null when its JSON is not stored. */
    fun retrieve(id: SceneId, propertyCode: PropertyCode): Scene? {
        val text = json[propertyCode, id.id] ?: return null
        return Scene(id, lastFetched[propertyCode, id.id] ?: 0L, lastModified[propertyCode, id.id] ?: 0L, text)
    }

    /** Decodes a stored scene's definition. */
    fun fetchModel(scene: Scene): JGOSceneModel =
        JsonParser.json.decodeFromString(JGOSceneModel.serializer(), scene.json)
}
