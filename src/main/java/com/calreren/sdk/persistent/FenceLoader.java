/*
 * Keeps the geofence manager's in-memory fences in step with what is saved for the active
 * property. The constructor subscribes loadFences to the manager's change notifier. Each load
 * reads the stored fence map, reports how many fences it found, swaps the map into the manager and
 * then refreshes the variable repository.
 */
package com.calreren.sdk.persistent;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.android.AndroidFenceStore;
import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.location.fences.GeofenceManager;
import com.calreren.sdk.report.JGOReportEventType;
import com.calreren.sdk.util.JGOUtils;

import java.util.HashMap;
import java.util.Map;

import com.calreren.sdk.property.PropertyCode;

public final class FenceLoader {
    public final GeofenceManager geofences;
    public final VariableRepository variableRepository;

    public FenceLoader(
        VariableRepository variableRepository,
        GeofenceManager geofences,
        VariableDatabase variableDatabase,
        PropertyStorage unusedVariableDatabase,
        FenceDatabase fenceDatabase
    ) {
        Intrinsics.checkNotNullParameter(variableRepository, "variableRepository");
        Intrinsics.checkNotNullParameter(geofences, "geofences");
        Intrinsics.checkNotNullParameter(variableDatabase, "variableDatabase");
        Intrinsics.checkNotNullParameter(unusedVariableDatabase, "unusedVariableDatabase");
        Intrinsics.checkNotNullParameter(fenceDatabase, "fenceDatabase");
        this.variableRepository = variableRepository;
        this.geofences = geofences;
        // Nothing is loaded at construction, so fences appear only once the notifier fires or
        // loadFences is called directly.
        JGOUtils.observeCallback(geofences.changeNotifier, data -> { this.loadFences(); return kotlin.Unit.INSTANCE; });
    }

    public final void loadFences() {
        GeofenceManager geofenceManager = this.geofences;
        PropertyCode activePropertyCode = geofenceManager.propertyManager.getActivePropertyCode();
        // The manager's fence database must be an AndroidFenceStore, or this cast throws
        // ClassCastException.
        AndroidFenceStore androidFenceStore = (AndroidFenceStore) geofenceManager.fenceDatabase;
        // getClass() here only makes a null store throw before it is used.
        androidFenceStore.getClass();
        Intrinsics.checkNotNullParameter(activePropertyCode, "propertyCode");
        Logger3 logger = androidFenceStore.logger;
        // Fences are stored under the key "fences", scoped to the active property code, so the
        // active property decides which saved set is read.
        Map map = AndroidPersistentStore.loadMap(androidFenceStore.store, activePropertyCode, "fences", logger);
        // The count is reported before the null fallback below, so a missing map shows as 0.
        geofenceManager.debugReporter.report(
            JGOReportEventType.DEBUG_FENCE_INFO, new StringBuilder("#saved_fences= ").append(map != null ? map.size() : 0).toString());
        if (map == null) {
            map = new HashMap();
        }
        if (map.isEmpty()) {
            geofenceManager.debugReporter.report(JGOReportEventType.DEBUG_FENCE_INFO, "has NO fences");
        }
        // A mutable copy replaces the manager's map outright, and the repository refresh runs only
        // after this swap.
        geofenceManager.fences = kotlin.collections.MapsKt.toMutableMap(map);
        this.variableRepository.refresh();
    }
}
