/*
 * Turns geofence crossing reports into fence status changes, events and stored locations.
 * onFenceCrossing first replaces a stale timestamp and records the fix through
 * saveCurrentLocationIfNewer. It then builds shared report text and an event map, looks up each
 * reported fence id, and passes circle fences to handleCircleFence and polygon fences to
 * handlePolygonFence. Those two methods change the fence's status and send enter or exit events
 * through eventSender. Only circle status changes trigger persistFences. Both entry methods are
 * synchronized on the handler, so fix recording and fence updates from concurrent calls do not
 * interleave.
 */
package com.calreren.sdk.location;

import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.geometry.JGOPoint;
import com.calreren.sdk.geometry.JGOPolygon;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.location.fences.GeofenceManager;
import com.calreren.sdk.location.fences.JGOCircleFence;
import com.calreren.sdk.location.fences.JGOFence;
import com.calreren.sdk.location.fences.JGOPolygonFence;
import com.calreren.sdk.monitor.ObjectVariableType;
import com.calreren.sdk.monitor.Variable;
import com.calreren.sdk.network.FenceEventTrigger;
import com.calreren.sdk.persistent.PersistentSettings;
import com.calreren.sdk.report.JGOReportEventType;
import com.calreren.sdk.report.ReportLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import com.calreren.sdk.geometry.PointFactory;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LocationHandler {
    public static final LocationHandlerCompanion Companion = new LocationHandlerCompanion();
    public final Logger3 logger;
    public final PersistentSettings settings;
    public final GeofenceManager fenceManager;
    public final ReportLogger reporter;
    public final VariableRepository store;
    public final TimeSource timeSource;
    public final FenceEventTrigger eventSender;
    /**
     * Newest fix accepted in memory; null until the first one arrives. Later fixes are compared
     * against its timestamp.
     */
    public LocationFix lastLocation;

    public LocationHandler(Logger3 logger, PersistentSettings appPreferences, GeofenceManager geofenceManager, ReportLogger reportLogger, VariableRepository variableRepository, TimeSource timeSource, FenceEventTrigger eventSender) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(appPreferences, "settings");
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        this.logger = logger;
        this.settings = appPreferences;
        this.fenceManager = geofenceManager;
        this.reporter = reportLogger;
        this.store = variableRepository;
        this.timeSource = timeSource;
        this.eventSender = eventSender;
    }

    /**
     * z means enter. A fence already in the target status is left alone and the method returns
     * false. Otherwise the status is set and an event is sent with text such as
     * "<prefix>fence_id=A ; event=fence_enter". The boolean result tells the caller whether
     * anything changed that needs persisting.
     */
    public final boolean handleCircleFence(JGOCircleFence jGOCircleFence, HashMap<String, String> hashMap, String str, boolean z) {
        StringBuilder sb = new StringBuilder();
        if (z) {
            int i = jGOCircleFence.status;
            JGOFence.Companion.getClass();
            if (i != JGOFence.getFENCE_STATUS_INSIDE()) {
                jGOCircleFence.status = JGOFence.getFENCE_STATUS_INSIDE();
                sb.append(str);
                sb.append("fence_id=");
                sb.append(jGOCircleFence.fenceId);
                sb.append(" ; event=fence_enter");
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                this.eventSender.onFenceEnter(jGOCircleFence, sb2, hashMap);
                return true;
            }
        } else {
            int i2 = jGOCircleFence.status;
            JGOFence.Companion.getClass();
            if (i2 != JGOFence.getFENCE_STATUS_OUTSIDE()) {
                jGOCircleFence.status = JGOFence.getFENCE_STATUS_OUTSIDE();
                sb.append(str);
                sb.append("fence_id=");
                sb.append(jGOCircleFence.fenceId);
                sb.append(" ; event=fence_exit");
                String sb3 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
                this.eventSender.onFenceExit(jGOCircleFence, sb3, hashMap);
                return true;
            }
        }
        return false;
    }

    /**
     * The polygon point test only happens on enter. Containment makes the fence INSIDE and sends
     * onFenceEnter. A miss parks the fence at INSIDE_ENCLOSING_CIRCLE and only writes a debug
     * report. The method returns nothing, so polygon changes never cause the caller to persist
     * fences.
     */
    public final void handlePolygonFence(JGOPolygonFence jGOPolygonFence, HashMap<String, String> hashMap, String str, LocationFix locationFix, boolean z) {
        StringBuilder sb = new StringBuilder();
        if (z) {
            int i = jGOPolygonFence.status;
            JGOFence.Companion.getClass();
            // A fence already INSIDE or INSIDE_ENCLOSING_CIRCLE is skipped. A fence parked at the
            // enclosing-circle status is therefore not re-tested on later enter crossings until an
            // exit resets it.
            if (i != JGOFence.getFENCE_STATUS_INSIDE() && jGOPolygonFence.status != JGOFence.getFENCE_STATUS_INSIDE_ENCLOSING_CIRCLE()) {
                JGOPolygon jGOPolygon = jGOPolygonFence.polygon;
                PointFactory pointFactory = JGOPoint.Companion;
                // Float coordinates are widened to double to build the point tested against the
                // polygon.
                double d = locationFix.latitude;
                double d2 = locationFix.longitude;
                pointFactory.getClass();
                if (jGOPolygon.contains(PointFactory.create(d, d2))) {
                    jGOPolygonFence.status = JGOFence.getFENCE_STATUS_INSIDE();
                    sb.append(str);
                    sb.append("fence_id=");
                    sb.append(jGOPolygonFence.fenceId);
                    sb.append(" ; event=fence_enter");
                    String sb2 = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                    this.eventSender.onFenceEnter(jGOPolygonFence, sb2, hashMap);
                    return;
                }
                // Inside the enclosing circle but not yet inside the polygon itself
                jGOPolygonFence.status = JGOFence.getFENCE_STATUS_INSIDE_ENCLOSING_CIRCLE();
                JGOReportEventType jGOReportEventType = JGOReportEventType.DEBUG_FENCE_INFO;
                this.reporter.log(jGOReportEventType, "enter enclosed circle of Poly= " + jGOPolygonFence.fenceId + "," + ((Object) jGOPolygonFence.label) + "," + str);
                return;
            }
            return;
        }
        // Exit resets both INSIDE and the enclosing-circle status to OUTSIDE. It sends onFenceExit
        // only when the status was INSIDE.
        int i2 = jGOPolygonFence.status;
        JGOFence.Companion.getClass();
        if (i2 == JGOFence.getFENCE_STATUS_OUTSIDE()) {
            return;
        }
        jGOPolygonFence.status = JGOFence.getFENCE_STATUS_OUTSIDE();
        // i2 still holds the status from before the reset, so this test sees what the fence was. A
        // fence that was only at the enclosing-circle status exits silently.
        if (i2 != JGOFence.getFENCE_STATUS_INSIDE()) {
            return;
        }
        sb.append(str);
        sb.append("fence_id=");
        sb.append(jGOPolygonFence.fenceId);
        sb.append(" ; event=fence_exit");
        String sb3 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
        this.eventSender.onFenceExit(jGOPolygonFence, sb3, hashMap);
    }

    /**
     * set holds fence ids and z is true for enter, false for exit. Each id in the set is processed
     * with the same fix and direction. The inside-fences monitor is refreshed at the end of every
     * call, even when nothing changed.
     */
    public final synchronized void onFenceCrossing(Set<String> set, LocationFix locationFix, boolean z) {
        Object obj;
        final LocationFix reportedFix = locationFix;
        this.logger.log("JGOLocationHandler", null, () -> "onFenceCrossing(fences=" + set + ", location=" + reportedFix + ", entered=" + z + ")");
        this.timeSource.getClass();
        // Fix timestamps are treated as seconds, so the current time is converted from
        // milliseconds before taking the age.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        long j = currentTimeMillis - locationFix.timestamp;
        // A fix older than 60 seconds is replaced by a copy stamped with the current second. For
        // example, an age of 90 logs "reported time is 90 seconds ago" and the copy carries now. A
        // future timestamp gives a negative age and is kept as is.
        if (j > 60) {
            StringBuilder sb = new StringBuilder();
            sb.append("reported time is ");
            sb.append(j);
            sb.append(" seconds ago, using now()\n");
            this.reporter.logError(JGOReportEventType.ERROR, sb.toString());
            float f = locationFix.latitude;
            float f2 = locationFix.longitude;
            float f3 = locationFix.altitude;
            float f4 = locationFix.accuracy;
            float f5 = locationFix.bearing;
            float f6 = locationFix.speed;
            String str = locationFix.provider;
            locationFix = new LocationFix(f, f2, f3, f4, f5, f6, currentTimeMillis, str);
        }
        // The result is ignored, so fences are still evaluated even when this fix is not newer
        // than the last one.
        saveCurrentLocationIfNewer(locationFix, false);
        float f7 = locationFix.latitude;
        float f8 = locationFix.longitude;
        String reportString = locationFix.toReportString();
        // Prefix shared by every event text, for example "latitude=48.1 ; longitude=11.5 ;
        // location-extra=<report> ; ". The handlers append "fence_id=… ; event=…" to it.
        StringBuilder sb2 = new StringBuilder();
        sb2.append("latitude=");
        sb2.append(f7);
        sb2.append(" ; ");
        sb2.append("longitude=");
        sb2.append(f8);
        sb2.append(" ; ");
        sb2.append("location-extra=");
        sb2.append(reportString);
        sb2.append(" ; ");
        // Debug line such as "enter(48.1,11.5,<report>):A,B,", with a trailing comma after each
        // id.
        StringBuilder sb3 = new StringBuilder();
        if (z) {
            sb3.append("enter(");
        } else {
            sb3.append("exit(");
        }
        sb3.append(f7);
        sb3.append(',');
        sb3.append(f8);
        sb3.append(',');
        sb3.append(reportString);
        sb3.append("):");
        for (String str2 : set) {
            sb3.append(str2);
            sb3.append(',');
        }
        this.reporter.log(JGOReportEventType.DEBUG_FENCE_INFO, sb3.toString());
        // One map instance is passed to every fence event sent during this call.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("location", f7 + "," + f8);
        hashMap.put("location-extra", reportString);
        Iterator<String> it = set.iterator();
        boolean z2 = false;
        while (it.hasNext()) {
            String next = it.next();
            GeofenceManager geofenceManager = this.fenceManager;
            geofenceManager.getClass();
            JGOFence jGOFence = null;
            // Null or empty ids give no fence, and so does any id whose lookup yields null; such
            // ids are skipped without error.
            if (next != null && next.length() != 0) {
                obj = geofenceManager.fences.get(next);
            } else {
                obj = null;
            }
            JGOFence jGOFence2 = (JGOFence) obj;
            if (jGOFence2 != null) {
                int i = jGOFence2.type;
                JGOFence.Companion.getClass();
                // jGOFence is set only for circle fences, so the cast yields null for other types
                // and control falls to the polygon check. A fence of neither type is ignored.
                if (i == JGOFence.getFENCE_TYPE_CIRCLE()) {
                    jGOFence = jGOFence2;
                }
                JGOCircleFence jGOCircleFence = (JGOCircleFence) jGOFence;
                if (jGOCircleFence != null) {
                    String sb4 = sb2.toString();
                    Intrinsics.checkNotNullExpressionValue(sb4, "toString(...)");
                    // z2 ends up true if any circle fence changed status during this call.
                    z2 = handleCircleFence(jGOCircleFence, hashMap, sb4, z) | z2;
                } else {
                    int i2 = jGOFence2.type;
                    JGOFence.Companion.getClass();
                    if (i2 == JGOFence.getFENCE_TYPE_POLYGON()) {
                        jGOFence = jGOFence2;
                    }
                    JGOPolygonFence jGOPolygonFence = (JGOPolygonFence) jGOFence;
                    if (jGOPolygonFence != null) {
                        String sb5 = sb2.toString();
                        Intrinsics.checkNotNullExpressionValue(sb5, "toString(...)");
                        handlePolygonFence(jGOPolygonFence, hashMap, sb5, locationFix, z);
                    }
                }
            }
        }
        // Fence state is saved at most once per call, and only after a circle fence status change.
        if (z2) {
            this.fenceManager.persistFences();
        }
        GeofenceManager geofenceManager2 = this.fenceManager;
        geofenceManager2.getInFencesMonitor().update(geofenceManager2.getInsideFenceIds(), true, true);
    }

    /**
     * Two separate newness checks apply. First, against lastLocation in memory: an equal or older
     * timestamp is rejected, nothing else happens, and the method returns false. Second, against
     * the persisted fix: an equal or older one is not persisted but is still reported and
     * published. The method returns true whenever the in-memory check passes, and z is passed
     * through to reporter.logLocation.
     */
    public final synchronized boolean saveCurrentLocationIfNewer(LocationFix locationFix, boolean z) {
        LocationFix locationFix2 = this.lastLocation;
        if (locationFix2 != null && locationFix2.timestamp >= locationFix.timestamp) {
            Logger3.logDebug(this.logger, "JGOLocationHandler", () -> "Ignoring " + locationFix + ", not newer than " + locationFix2);
            return false;
        }
        this.logger.log("JGOLocationHandler", null, () -> "New location " + locationFix);
        this.lastLocation = locationFix;
        PersistentSettings persistentSettings = (PersistentSettings) this.settings;
        persistentSettings.getClass();
        // The settings are marked dirty even when the fix turns out not to be persisted below.
        persistentSettings.dirty = true;
        boolean saved;
        // The stored fix is only replaced by a newer one
        if (locationFix.timestamp <= persistentSettings.lastLocation.timestamp) {
            saved = false;
        } else {
            persistentSettings.lastLocation = locationFix;
            persistentSettings.saveDeferred();
            saved = true;
        }
        if (!saved) {
            this.reporter.log(JGOReportEventType.DEBUG_LOCATION_INFO, "new location is OLDER than the saved location, so we didn't persist it");
        }
        this.reporter.logLocation(locationFix, z);
        // The variable is fetched or created on every accepted fix and overwritten with a
        // four-entry map.
        Variable variable = this.store.getOrCreateVariable("last_location_fix", ObjectVariableType.INSTANCE, null, false);
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair("latitude", Float.valueOf(locationFix.latitude));
        pairs[1] = new Pair("longitude", Float.valueOf(locationFix.longitude));
        pairs[2] = new Pair("accuracy", Float.valueOf(locationFix.accuracy));
        // Seconds are converted to milliseconds for the variable, so 100 becomes 100000.
        pairs[3] = new Pair("timestamp", Long.valueOf(locationFix.timestamp * 1000));
        variable.update(kotlin.collections.MapsKt.mapOf(pairs), true, true);
        return true;
    }
}
