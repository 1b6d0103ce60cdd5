/*
 * Scopes one key-value store by property: every read and write puts the property code in front of
 * its key, so several properties share one backing store without their keys clashing.
 */
package com.calreren.sdk.persistent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import com.calreren.sdk.property.PropertyCode;

public class PropertyStore implements PropertyStorage {
    public final PersistentStore storage;

    public PropertyStore(PersistentStore store) {
        this.storage = store;
    }

    public final Object get(PropertyCode propertyCode, String str) {
        Intrinsics.checkNotNullParameter(propertyCode, "propertyCode");
        Intrinsics.checkNotNullParameter(str, "key");
        return this.storage.get(key(propertyCode, str));
    }

    public final void set(PropertyCode propertyCode, String str, Object obj) {
        Intrinsics.checkNotNullParameter(propertyCode, "propertyCode");
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(obj, "value");
        // The backing put takes the value first and the key second, and null arguments are refused
        // above before the call.
        this.storage.put(obj, key(propertyCode, str));
    }

    public final void setAll(PropertyCode propertyCode, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(propertyCode, "propertyCode");
        // For code "ab" and {x=1, y=2}, this builds {ab:x=1, ab:y=2} and writes it in one putAll,
        // with the capacity sized from the entry count.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
            linkedHashMap.put(key(propertyCode, entry.getKey()), entry.getValue());
        }
        this.storage.putAll(linkedHashMap);
    }

    @Override
    public void clear() {
        // Clears the whole backing store, not only the keys of one property.
        this.storage.clear();
    }

    // Prefixes the key with the property code, e.g. "<code>:<key>".
    public String key(PropertyCode propertyCode, String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(propertyCode, "propertyCode");
        return propertyCode.code + ":" + str;
    }
}
