/*
 * Keeps the current set of fences, turns each location fix into enter and exit events, and
 * registers the fences nearest the stored last location with the platform registrar. The
 * constructor wires listeners so that header changes, permission changes and session events lead
 * to re-registration, and downloaded fence lists replace the fences. handleLocationUpdate updates
 * each fence's status in place, reports transitions to the event trigger, stores the fences,
 * publishes on changeNotifier, refreshes the in_fences variable and then calls
 * registerClosestGeofences. That method throttles by time and distance against lastLocation,
 * orders the fences by distance, and launches an asynchronous add-or-update of the nearest ones.
 */
package com.calreren.sdk.location.fences;


import com.calreren.sdk.android.AndroidFenceStore;
import com.calreren.sdk.android.CoroutineDispatchers;
import com.calreren.sdk.android.DispatchingLifecycleListener;
import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.geometry.JGOCircle;
import com.calreren.sdk.geometry.JGOPoint;
import com.calreren.sdk.infra.AppPermissions;
import com.calreren.sdk.infra.AppSession;
import com.calreren.sdk.infra.JGOAccessLevel;
import com.calreren.sdk.infra.JGOAppPermission;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.ObserverHolder;
import com.calreren.sdk.location.LocationFix;
import com.calreren.sdk.monitor.ObjectVariableType;
import com.calreren.sdk.monitor.Variable;
import com.calreren.sdk.network.FenceEventTrigger;
import com.calreren.sdk.network.FencesDownloader;
import com.calreren.sdk.network.JGONetworkHeaderBuilder;
import com.calreren.sdk.persistent.BitmapPainterFactory;
import com.calreren.sdk.persistent.FenceDatabase;
import com.calreren.sdk.persistent.PersistentSettings;
import com.calreren.sdk.property.JGOPropertyManager;
import com.calreren.sdk.report.JGOReportEventType;
import com.calreren.sdk.report.ReportLogger;
import com.calreren.sdk.ui.tasks.TaskExecutor;
import com.calreren.sdk.util.GeoDistance;
import com.calreren.sdk.util.JGOUtils;
import com.calreren.sdk.util.Marker;
import com.calreren.sdk.util.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import com.calreren.sdk.property.PropertyCode;

public final class GeofenceManager {
    public static final GeofencesCompanion Companion = new GeofencesCompanion();
    public final Logger3 logger;
    public final ReportLogger debugReporter;
    public final AppPermissions permissionChecker;
    public final FenceDatabase fenceDatabase;
    public final JGOPropertyManager propertyManager;
    public final FenceEventTrigger fenceEventSink;
    /**
     * Publishes Unit after the fence map or fence statuses change, so observers know to reload.
     */
    public final Observable changeNotifier;
    /**
     * Values are JGOFence objects. The map is replaced as a whole by a download or by
     * removeDownloadedFences, while handleLocationUpdate changes the statuses of the fences inside
     * it in place.
     */
    public Map fences;
    public final PersistentSettings settings;
    public final FencesDownloader locationEvents;
    public final Marker threadProvider;
    public final GeofenceRegistrar geofenceManager;
    public final TaskExecutor taskExecutor;
    /**
     * The stored location used at the last registration; it only changes when
     * registerClosestGeofences gets past its throttle checks.
     */
    public LocationFix lastLocation;
    public final VariableRepository monitorStore;

    public GeofenceManager(ObserverHolder lifecycleEvents, FenceEventTrigger fenceEventSink, JGOPropertyManager propertyManager, PersistentSettings settings, ReportLogger debugReporter, Logger3 logger, JGONetworkHeaderBuilder networkHeaderBuilder, FenceDatabase fenceDatabase, JGOAndroidGeofenceManager geofenceManager, Marker threadProvider, AppPermissions permissionChecker, TaskExecutor taskExecutor, VariableRepository monitorStore, AppSession appSession, FencesDownloader locationEvents) {
        Intrinsics.checkNotNullParameter(lifecycleEvents, "lifecycleEvents");
        Intrinsics.checkNotNullParameter(propertyManager, "propertyManager");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(fenceDatabase, "fenceDatabase");
        Intrinsics.checkNotNullParameter(threadProvider, "threads");
        Intrinsics.checkNotNullParameter(taskExecutor, "executor");
        this.fenceEventSink = fenceEventSink;
        this.propertyManager = propertyManager;
        this.settings = settings;
        this.debugReporter = debugReporter;
        this.logger = logger;
        this.fenceDatabase = fenceDatabase;
        this.geofenceManager = geofenceManager;
        this.threadProvider = threadProvider;
        this.permissionChecker = permissionChecker;
        this.taskExecutor = taskExecutor;
        this.monitorStore = monitorStore;
        this.locationEvents = locationEvents;
        this.changeNotifier = new Observable();
        // Starting empty means registerClosestGeofences logs and returns until a fence list
        // arrives.
        this.fences = kotlin.collections.MapsKt.emptyMap();
        kotlin.jvm.functions.Function0<Unit> networkListener = () -> { registerClosestGeofences(); return Unit.INSTANCE; };
        // Any change signalled by the network header builder triggers another registration
        // attempt.
        networkHeaderBuilder.listeners.add(networkListener);
        // Permission changes re-run registration, which itself returns early unless location
        // access is ALWAYS.
        JGOUtils.observeCallback(((com.calreren.sdk.infra.JGOAppPermissions) permissionChecker).getPermissionChanges(), change -> { registerClosestGeofences(); return Unit.INSTANCE; });
        JGOUtils.observeValue(lifecycleEvents, new DispatchingLifecycleListener(this, 7));
        JGOUtils.observeCallback(appSession.getEvents(), event -> { registerClosestGeofences(); return Unit.INSTANCE; });
        // A downloaded list becomes the fences, and is stored, before the change below is
        // published, so the fences then reloaded from the store are the server's.
        JGOUtils.observeCallback(locationEvents.getFenceStore(), downloaded -> { GeofenceManagerExtensionsKt.setDownloadedFences(this, downloaded); return Unit.INSTANCE; });
        kotlin.jvm.functions.Function1<Object, Unit> fencesListener = downloaded -> { this.changeNotifier.publish(Unit.INSTANCE); return Unit.INSTANCE; };
        JGOUtils.observeCallback(locationEvents.getFenceStore(), fencesListener);
    }

    /**
     * Returns the "in_fences" variable. An existing variable is reused only if its value type is
     * ObjectVariableType; otherwise, or when none exists, one is created with an empty list as its
     * value.
     */
    public final Variable getInFencesMonitor() {
        VariableRepository repository = this.monitorStore;
        Variable existing = repository.find("in_fences");
        if (existing != null) {
            Variable candidate = existing;
            ObjectVariableType objectType = ObjectVariableType.INSTANCE;
            if (!Intrinsics.areEqual(candidate.valueType, objectType)) {
                candidate = null;
            }
            existing = candidate;
            if (existing != null) {
                return existing;
            }
        }
        Variable created = repository.create("in_fences", ObjectVariableType.INSTANCE, EmptyList.INSTANCE, false);
        return created;
    }

    /**
     * Collects the fenceId of every fence whose status is FENCE_STATUS_INSIDE, in the iteration
     * order of the fence map's values. Fences with the enclosing-circle or unknown status are not
     * included.
     */
    public final ArrayList getInsideFenceIds() {
        Object current;
        Iterable<JGOFence> allFences = (Iterable) this.fences.values();
        Collection matching = new ArrayList();
        Iterator fenceIterator = allFences.iterator();
        while (fenceIterator.hasNext()) {
            Object element = fenceIterator.next();
            current = element;
            int status = ((JGOFence) current).status;
            JGOFence.Companion.getClass();
            if (status == JGOFence.FENCE_STATUS_INSIDE) {
                matching.add(element);
            }
        }
        Iterable<JGOFence> insideFences = (Iterable) matching;
        Collection elements = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(insideFences, 10));
        Iterator items = insideFences.iterator();
        while (items.hasNext()) {
            current = items.next();
            JGOFence fence = (JGOFence) current;
            elements.add(Integer.valueOf(fence.fenceId));
        }
        return (ArrayList) elements;
    }

    public final void handleLocationUpdate(LocationFix location) {
        // No events, stores or registration take place during shutdown; only a debug report is
        // sent.
        if (((CoroutineDispatchers) this.threadProvider).shuttingDown) {
            ReportLogger reporter = this.debugReporter;
            JGOReportEventType eventType = JGOReportEventType.DEBUG_LOCATION_INFO;
            reporter.report(eventType, "handleLocationUpdate while shutting down...");
            return;
        }
        Set insideFences = new LinkedHashSet();
        Set outsideFences = new LinkedHashSet();
        String reportData = location.toReportString();
        HashMap customData = new HashMap();
        // The float coordinates widen to double when passed to the fences' event methods.
        float lat = location.latitude;
        float lng = location.longitude;
        customData.put("location", lat + "," + lng);
        customData.put("location-extra", reportData);
        // Each getFenceEventForLocation call also overwrites that fence's status, so the next fix
        // compares against this one.
        for (Map.Entry entry : (Set<Map.Entry>) this.fences.entrySet()) {
            JGOFence fence = (JGOFence) entry.getValue();
            int num;
            int fenceType = fence.type;
            JGOFence.Companion.getClass();
            if (fenceType == JGOFence.FENCE_TYPE_CIRCLE) {
                JGOCircleFence circleFence = (JGOCircleFence) fence;
                num = circleFence.getFenceEventForLocation(lat, lng);
            } else {
                // Beacon fences and any unknown types are skipped and keep their status.
                if (fenceType != JGOFence.FENCE_TYPE_POLYGON) {
                    continue;
                }
                JGOPolygonFence polygonFence = (JGOPolygonFence) fence;
                num = polygonFence.getFenceEventForLocation(lat, lng);
            }
            // The trigger text reads like "fence_id=12 ; latitude=… ; longitude=… ;
            // location-extra=… ; event=fence_enter", and only fences with an enter or exit event
            // use it.
            StringBuilder geofenceTriggerBuilder = new StringBuilder("fence_id=");
            geofenceTriggerBuilder.append(fence.fenceId);
            geofenceTriggerBuilder.append(" ; latitude=");
            geofenceTriggerBuilder.append(lat);
            geofenceTriggerBuilder.append(" ; longitude=");
            geofenceTriggerBuilder.append(lng);
            geofenceTriggerBuilder.append(" ; location-extra=");
            geofenceTriggerBuilder.append(reportData);
            geofenceTriggerBuilder.append(" ; ");
            if (num == JGOFence.FENCE_EVENT_ENTER) {
                geofenceTriggerBuilder.append("event=fence_enter");
                insideFences.add(Integer.valueOf(fence.fenceId));
                String reportTrigger = geofenceTriggerBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(reportTrigger, "toString(...)");
                this.fenceEventSink.onFenceEnter(fence, reportTrigger, customData);
            } else if (num == JGOFence.FENCE_EVENT_EXIT) {
                geofenceTriggerBuilder.append("event=fence_exit");
                outsideFences.add(Integer.valueOf(fence.fenceId));
                String reportTrigger2 = geofenceTriggerBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(reportTrigger2, "toString(...)");
                this.fenceEventSink.onFenceExit(fence, reportTrigger2, customData);
            }
        }
        // Read after the loop, so the list reflects the statuses that were just updated.
        ArrayList arrayList = getInsideFenceIds();
        kotlin.jvm.functions.Function0<Object> updateMessage = () -> "location update " + location + ": entered " + insideFences + ", exited " + outsideFences + ", inside " + arrayList;
        this.logger.log("JGOGeofences", null, updateMessage);
        // Storing and publishing happen whenever any fence is inside, even when no fence crossed a
        // boundary on this fix.
        if (!arrayList.isEmpty() || !insideFences.isEmpty() || !outsideFences.isEmpty()) {
            // The statuses set above are stored first, as the fence loader that observers include
            // reads the fences back from the store.
            this.persistFences();
            this.changeNotifier.publish(Unit.INSTANCE);
        }
        // The monitor is updated on every fix, with an empty list when no fence is inside.
        getInFencesMonitor().update(arrayList, true, true);
        this.logger.log("JGOGeofences", null, () -> "in_fences= " + getInsideFenceIds());
        // Re-registration is attempted after every handled fix; the checks inside it decide
        // whether anything is sent.
        registerClosestGeofences();
    }

    /**
     * Sends the nearest fences to the platform registrar. It returns early when there are no
     * fences, when location access is not ALWAYS, or when the stored location equals lastLocation
     * (including both being null).
     */
    public final void registerClosestGeofences() {
        ArrayList closestFencesList;
        if (this.fences.isEmpty()) {
            this.logger.log("JGOGeofences", null, () -> "no fences to register");
            return;
        }
        AppPermissions permissions = this.permissionChecker;
        JGOAppPermission locationPermission = JGOAppPermission.LOCATION;
        if (permissions.getAccessLevel(locationPermission) != JGOAccessLevel.ALWAYS) {
            this.logger.log("JGOGeofences", null, () -> "location access is not ALWAYS, fences not registered");
            return;
        }
        LocationFix currentLocation = this.lastLocation;
        LocationFix locationUpdate = ((PersistentSettings) this.settings).getLastLocation();
        if (Intrinsics.areEqual(locationUpdate, currentLocation)) {
            return;
        }
        // Skip re-registering when the location has barely changed in time or distance.
        if (currentLocation != null && locationUpdate != null) {
            // A plain difference of the two timestamps, in whatever unit LocationFix uses.
            long minutesElapsed = locationUpdate.timestamp - currentLocation.timestamp;
            double milesDifference = GeoDistance.distanceMiles(JGOPoint.Companion.create(currentLocation.latitude, currentLocation.longitude), JGOPoint.Companion.create(locationUpdate.latitude, locationUpdate.longitude));
            // Both the time gap and the distance must reach 5 to go on. For example, timestamps
            // 100 and 103 stop here, and timestamps 100 and 110 with a move of 2 miles stop at the
            // distance check.
            if (minutesElapsed < 5) {
                Logger3.debug(this.logger, "JGOGeofences", () -> "last registration only " + minutesElapsed + " ago, not registering");
                return;
            } else if (milesDifference < 5.0d) {
                Logger3.debug(this.logger, "JGOGeofences", () -> "moved only " + milesDifference + " miles, not registering");
                return;
            }
        }
        Companion.getClass();
        // Without a stored location no distance exists, so circle fences come first, then polygon
        // fences that have an enclosing circle, without any sorting.
        if (locationUpdate == null) {
            ArrayList fenceList = new ArrayList();
            for (JGOFence fence : (Collection<JGOFence>) this.fences.values()) {
                int fenceType = fence.type;
                JGOFence.Companion.getClass();
                if (fenceType == JGOFence.FENCE_TYPE_CIRCLE) {
                    fenceList.add(fence);
                }
            }
            for (JGOFence fence : (Collection<JGOFence>) this.fences.values()) {
                int fenceType = fence.type;
                JGOFence.Companion.getClass();
                if (fenceType == JGOFence.FENCE_TYPE_POLYGON) {
                    JGOPolygonFence polygonFence = (JGOPolygonFence) fence;
                    if (polygonFence.polygon.smallestEnclosingCircle != null) {
                        fenceList.add(polygonFence);
                    }
                }
            }
            closestFencesList = fenceList;
        } else {
            // With a location, every circle fence, and every polygon fence that has an enclosing
            // circle, is measured to its circle in meters.
            JGOPoint locationPoint = JGOPoint.Companion.create(locationUpdate.latitude, locationUpdate.longitude);

            Map<JGOFence, Double> closestFences = new HashMap();
            for (JGOFence fence : (Collection<JGOFence>) this.fences.values()) {
                int fenceType = fence.type;
                JGOFence.Companion.getClass();
                double distateToCircle;
                if (fenceType == JGOFence.FENCE_TYPE_CIRCLE) {
                    JGOCircleFence circleFence = (JGOCircleFence) fence;
                    distateToCircle = locationPoint.distanceToCircle_meters(circleFence.circle);
                } else if (fenceType == JGOFence.FENCE_TYPE_POLYGON) {
                    JGOPolygonFence polyfence = (JGOPolygonFence) fence;
                    JGOCircle circleFence = polyfence.polygon.smallestEnclosingCircle;
                    if (circleFence != null) {

                        distateToCircle = locationPoint.distanceToCircle_meters(circleFence);
                    } else {
                        distateToCircle = Double.NaN;
                    }
                } else {
                    // NaN marks a fence with no circle to measure; such fences are left out of the
                    // candidates below.
                    distateToCircle = Double.NaN;
                }
                if (!Double.isNaN(distateToCircle)) {
                    // The measured distance is also stored on the fence.
                    fence.distanceToCurrentLocation = distateToCircle;
                    closestFences.put(fence, Double.valueOf(distateToCircle));
                }
            }

            // Sorted nearest first. For example, distances 900, 50 and 300 give the order 50, 300,
            // 900.
            Iterable entries = kotlin.collections.CollectionsKt.sortedWith(closestFences.entrySet(), Map.Entry.comparingByValue());
            Collection keysList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
            Iterator keyInterator = entries.iterator();
            while (keyInterator.hasNext()) {
                Object next = keyInterator.next();
                Map.Entry entryInMap = (Map.Entry) next;
                keysList.add((JGOFence) entryInMap.getKey());
            }
            Object presortedX = keysList;
            closestFencesList = (ArrayList) presortedX;
        }

        int requestedCount = ((JGOAndroidGeofenceManager) this.geofenceManager).maxGeofences;
        // Caps the list at the registrar's maxGeofences. For example, a cap of 20 with 30
        // candidates keeps the 20 nearest, and 8 candidates keep all 8.
        int limit = Math.min(requestedCount, closestFencesList.size());
        int startIndex = 0;
        List closestFence = closestFencesList.subList(startIndex, limit);
        int cNum = closestFence.size();
        int elemCount = closestFencesList.size();
        int endIndex = elemCount;
        List otherFences = closestFencesList.subList(cNum, endIndex);
        Logger3 logger = this.logger;
        kotlin.jvm.functions.Function0<Object> closestMessage = () -> "registering " + closestFence.size() + " of " + closestFencesList.size() + " fences near " + locationUpdate;
        logger.log("JGOGeofences", null, closestMessage);
        // Set before the asynchronous task runs, so later calls throttle against this location
        // whatever the task's outcome.
        this.lastLocation = locationUpdate;
        ReportLogger reporter = this.debugReporter;
        JGOReportEventType eventType = JGOReportEventType.DEBUG_LOCATION_INFO;
        String message = "closest fences: " + closestFence;
        reporter.reportDebug(eventType, message);
        // The conversion and the registrar's add-or-update both run inside the task launched on
        // the task executor.
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> registerTask = (scope, continuation) -> this.geofenceManager.addOrUpdate(toGeofences(closestFence), continuation);
        TaskExecutor.launch(this.taskExecutor, registerTask);
    }

    /** The platform fences for fences: a circle fence's circle or a polygon's enclosing circle, by fence id. */
    private static List<Geofence2> toGeofences(List fences) {
        // Both branches of registerClosestGeofences pass only circle fences and polygon fences
        // with an enclosing circle, so each fence here is one of those two kinds and each circle
        // is non-null.
        List<Geofence2> geofences = new ArrayList();
        for (JGOFence fence : (List<JGOFence>) fences) {
            JGOCircle circle = fence instanceof JGOCircleFence ? ((JGOCircleFence) fence).circle : ((JGOPolygonFence) fence).polygon.smallestEnclosingCircle;
            geofences.add(new Geofence2(String.valueOf(fence.fenceId), circle));
        }
        return geofences;
    }

    /**
     * Replaces the fences with a new empty mutable map, sends the "has NO fences" debug report
     * because that map is empty, and publishes the change without writing the store.
     */
    public final void removeDownloadedFences() {
        Logger3 logger = this.logger;
        kotlin.jvm.functions.Function0<Object> removeMessage = () -> "removing downloaded fences";
        logger.log("JGOGeofences", null, removeMessage);
        Map downloaded = new HashMap();
        if (downloaded.isEmpty()) {
            ReportLogger reporter = this.debugReporter;
            reporter.reportDebug(JGOReportEventType.DEBUG_FENCE_INFO, "has NO fences");
        }
        this.fences = kotlin.collections.MapsKt.toMutableMap(downloaded);
        this.changeNotifier.publish(Unit.INSTANCE);
    }

    /**
     * Writes the whole current fence map, statuses included, to the store under the active
     * property code, using the AndroidFenceStore's database and serializer.
     */
    public final void persistFences() {
        PropertyCode activePropertyCode = this.propertyManager.getActivePropertyCode();
        FenceDatabase database = this.fenceDatabase;
        database.getClass();
        Intrinsics.checkNotNullParameter(activePropertyCode, "propertyCode");
        Map fences = this.fences;
        Intrinsics.checkNotNullParameter(fences, "fences");
        BitmapPainterFactory.saveFences(((AndroidFenceStore) database).database, activePropertyCode, fences, ((AndroidFenceStore) database).serializer);
    }
}
