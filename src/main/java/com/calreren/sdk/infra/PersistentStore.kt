package com.calreren.sdk.infra

import com.calreren.sdk.android.MMKVStoreFactory
import com.calreren.sdk.persistent.BitmapPainterFactory
import com.calreren.sdk.persistent.PropertyStore
import com.calreren.sdk.persistent.SceneStorage
import kotlinx.serialization.builtins.serializer

/**
 * The stored scene definitions in device stores of their own: the JSON of each scene, when it was
 * fetched and its last-modified version.
 */
class PersistentStore(storeFactory: MMKVStoreFactory) : SceneStorage(
    PropertyStore(BitmapPainterFactory.createStore(storeFactory, "scene_json", String.serializer())),
    PropertyStore(BitmapPainterFactory.createStore(storeFactory, "scene_last_fetched", Long.serializer())),
    PropertyStore(BitmapPainterFactory.createStore(storeFactory, "scene_last_modified", Long.serializer())),
)
