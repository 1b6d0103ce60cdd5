/*
 * Registers the persistent stores that hold beacons and beacon statuses when a BeaconStore is
 * built. The constructor requires a non-null logger and a non-null database provider;
 * propertyManager is not checked.
 */
package com.calreren.sdk.location.beacons;

import com.calreren.sdk.android.MMKVStoreFactory;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.network.models.JGOBeacon;
import com.calreren.sdk.persistent.BitmapPainterFactory;
import com.calreren.sdk.property.JGOPropertyManager;

import java.util.concurrent.atomic.AtomicReference;

import beaconsupport.BeaconStoreCompanion;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;

public final class BeaconStore {
    public static final BeaconStoreCompanion Companion = new BeaconStoreCompanion();

    public BeaconStore(Logger3 logger, JGOPropertyManager propertyManager, MMKVStoreFactory databaseProvider) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(databaseProvider, "databaseProvider");
        // Each registerStore call names a store and gives the serializer for its records, so
        // "beacons" holds JGOBeacon values and "beacon_status" holds JGOBeaconStatus values.
        BitmapPainterFactory.registerStore(databaseProvider, "beacons", JGOBeacon.Companion.serializer());
        BitmapPainterFactory.registerStore(databaseProvider, "beacon_status", JGOBeaconStatus.Companion.serializer());
        new AtomicReference(EmptySet.INSTANCE);
    }
}
