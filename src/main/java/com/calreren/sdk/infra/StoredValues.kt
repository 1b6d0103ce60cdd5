package com.calreren.sdk.infra

import com.calreren.sdk.android.MMKVStoreFactory
import com.calreren.sdk.persistent.BitmapPainterFactory
import com.calreren.sdk.persistent.PropertyStore
import com.calreren.sdk.persistent.VariableDatabase
import kotlinx.serialization.builtins.serializer

/**
 * The state of variables between launches, in device stores of their own: the values, the last
 * values (both as variable entries) and the times they were last updated.
 */
class StoredValues(storeFactory: MMKVStoreFactory) : SensorMonitor(
    PropertyStore(BitmapPainterFactory.wrapStore(storeFactory, "variable_values")),
    PropertyStore(BitmapPainterFactory.wrapStore(storeFactory, "variable_last_values")),
    PropertyStore(BitmapPainterFactory.createStore(storeFactory, "variable_timestamps", Long.serializer())),
), VariableDatabase
