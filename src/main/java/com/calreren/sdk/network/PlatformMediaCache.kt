package com.calreren.sdk.network

import com.calreren.sdk.property.PropertyCode

/**
 * Local copies of startup media files: "file://" paths of the cached files, or null while a file
 * is missing or still downloading.
 */
internal interface PlatformMediaCache {
    suspend fun awaitLocalPath(name: String, scope: JGOEagerFileCache.Scope, propertyCode: PropertyCode, url: String?): String?

    fun localPath(name: String, scope: JGOEagerFileCache.Scope, propertyCode: PropertyCode, url: String?): String?
}
