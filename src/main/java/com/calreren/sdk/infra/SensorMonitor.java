package com.calreren.sdk.infra;

import com.calreren.sdk.persistent.PropertyStore;

/**
 * Where variables keep their state between launches, per property: valueStore holds the values,
 * store the last values and timestampStore the times they were last updated.
 */
public class SensorMonitor {
    public final PropertyStore valueStore;
    public final PropertyStore store;
    public final PropertyStore timestampStore;

    public SensorMonitor(PropertyStore valueStore, PropertyStore store, PropertyStore timestampStore) {
        this.valueStore = valueStore;
        this.store = store;
        this.timestampStore = timestampStore;
    }
}
