/*
 * Keeps, for each Scope, a map from item name to URL taken from the latest setItems call. Lookups
 * are passed on to FileSystemMediaCache together with the active property code and the remembered
 * URL. Until setItems has run for a scope, the backend receives a null urlString.
 */
package com.calreren.sdk.network

import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.property.JGOPropertyManager

internal class JGOEagerFileCache(
    private val backend: FileSystemMediaCache,
    private val propertyManager: JGOPropertyManager,
    private val logger: Logger3,
) {
    /**
     * Each scope's map is replaced whole on every setItems call; the map is a plain mutable map
     * with no locking.
     */
    private val itemsByScope = mutableMapOf<Scope, Map<String, String>>()

    suspend fun resolveItemSuspending(
        key: String,
        scope: Scope,
    ): String? {
        val vin = propertyManager.getActivePropertyCode()
        return backend.resolveItemSuspending(
            item = key,
            scope = scope,
            vin = vin,
            urlString = itemsByScope[scope]?.get(key),
        )
    }

    fun getItem(
        name: String,
        scope: Scope,
    ): String? {
        val vin = propertyManager.getActivePropertyCode()
        return backend.resolveItem(
            item = name,
            scope = scope,
            vin = vin,
            urlString = itemsByScope[scope]?.get(name),
        )
    }

    /**
     * Returns only the URL from the last setItems call and does not consult the backend.
     */
    fun getCachedItem(key: String, scope: Scope): String? {
        return itemsByScope[scope]?.get(key)
    }

    /**
     * Same as setItems.
     */
    fun cache(scope: Scope, items: List<StartupCacheItem>) = setItems(scope, items)

    fun setItems(scope: Scope, items: List<StartupCacheItem>) {
        logger.debug(EAGER_FILE_CACHE_TAG, null) { "Setting ${items.size} items for $scope" }
        // When two items share a name, associate keeps the later URL.
        val mapOfItemToUrl = items.associate { it.name to it.url }
        itemsByScope[scope] = mapOfItemToUrl
        val vin = propertyManager.getActivePropertyCode()
        backend.setItems(scope, items, vin)
    }

    /**
     * The kinds of cached files; each has its own directory below the cache root.
     */
    enum class Scope(val path: String) {
        AUDIO("audio"),
        VIDEO("video"),
        FONTS("fonts"),
    }

    companion object {
        private const val EAGER_FILE_CACHE_TAG = "JGOEagerFileCache"
    }
}
