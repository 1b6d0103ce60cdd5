/*
 * Turns logging calls into ReportParams published on a DeferredObservable, and measures how long
 * scenes are viewed. Most entry points funnel into logEvent, logEventWithData or logError. These
 * attach the top scene from deviceInfo and call the central log, which drops debug events unless
 * verbose logging or debug mode is on. onSceneChanged keeps the current scene with a start
 * timestamp; on leaving a scene it emits SCENE_VIEW_TIME for it, if an account id is set. endScene
 * reports pendingScene in the same way.
 */
package com.calreren.sdk.report;

import com.calreren.sdk.android.CoroutineDispatchers;
import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.NavStackEntry;
import com.calreren.sdk.infra.ActionHandler;
import com.calreren.sdk.infra.InfraUtilsKt;
import com.calreren.sdk.infra.JGOAppSceneStack;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.location.LocationFix;
import com.calreren.sdk.parsers.JsonParser;
import com.calreren.sdk.persistent.PersistentSettings;
import com.calreren.sdk.util.DeferredObservable;
import com.calreren.sdk.util.Duration;
import com.calreren.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ReportLogger {
    /**
     * An instance of DurationFormat through which this class calls formatSeconds.
     */
    public static final DurationFormat Companion;
    public static final JGOReports$Level infoLevel;
    public static final JGOReports$Level errorLevel;
    public final TimeSource timeSource;
    public final PersistentSettings debugSettings;
    public final PersistentSettings settings;
    public final ActionHandler deviceInfo;
    public final JsonParser parser;
    public final ArrayList entries;
    public final DeferredObservable dispatcher;
    /**
     * Refers to the same observable as dispatcher.
     */
    public final DeferredObservable dispatcherAlias;
    /**
     * currentScene and sceneTimer are always replaced together at the end of onSceneChanged.
     */
    public NavStackEntry currentScene;
    public Duration sceneTimer;
    /**
     * pendingScene and pendingTimer are read by endScene and cleared by it.
     */
    public NavStackEntry pendingScene;
    public Duration pendingTimer;


    public ReportLogger(
            Logger3 logger,
            TimeSource timeSource,
            PersistentSettings debugSettings,
            PersistentSettings contentSettings,
            ActionHandler deviceInfo,
            JsonParser parser,
            CoroutineDispatchers threads
    ) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logger, "logger");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threads, "threads");
        this.timeSource = timeSource;
        this.debugSettings = debugSettings;
        this.settings = contentSettings;
        this.deviceInfo = deviceInfo;
        this.parser = parser;
        this.entries = new ArrayList();
        MutexLock lock = new MutexLock();
        // Publishing goes through an observable built over a fresh MutexLock.
        this.dispatcher = new DeferredObservable(lock);
        this.dispatcherAlias = dispatcher;
    }

    public final void log(JGOReports$Level level, JGOReportEventType event, NavStackEntry sceneData, String description, Map entries) {
        if (event.isDebugEvent()) {
            PersistentSettings debug = debugSettings;
            // Settings are refreshed before reading, so the current flags decide the outcome.
            debug.refresh();
            boolean enabled;
            if (!debug.verboseLogging && !debug.debugEnabled) {
                enabled = false;
            } else {
                enabled = true;
            }

            // DEBUG_BEACON_INFO is dropped even with debugging on; other debug events pass only if
            // verboseLogging or debugEnabled is set. Events that are not debug events skip this
            // check.
            if (!enabled || event == JGOReportEventType.DEBUG_BEACON_INFO) {
                return;
            }
        }

        // level must be non-null, because ReportParams checks it.
        ReportParams params = new ReportParams(level, event, sceneData, description, entries);
        dispatcher.publish(params);
    }

    public final void logError(JGOReportEventType event, String description) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // Errors go out at ERROR level, with the top scene and no entries.
        this.log(errorLevel, event, InfraUtilsKt.getTopSceneStackItem(this.deviceInfo), description, null);
    }


    /** Reports a caught error as an ERROR event. */
    public final void logError(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        // The description is the throwable's toString, such as "java.io.IOException: closed".
        this.logError(JGOReportEventType.ERROR, String.valueOf(error));
    }

    public final void error(JGOReportEventType event, String description) {
        this.logError(event, description);
    }

    /**
     * log, event, info, report and reportDebug all log at INFO with the top scene. reportDebug is
     * filtered only when its event type is a debug event.
     */
    public final void log(JGOReportEventType event, String description) {
        this.logEvent(event, description);
    }

    public final void event(JGOReportEventType event, String description) {
        this.logEvent(event, description);
    }

    public final void info(JGOReportEventType event, String description) {
        this.logEvent(event, description);
    }

    public final void report(JGOReportEventType event, String description) {
        this.logEvent(event, description);
    }

    public final void reportDebug(JGOReportEventType event, String description) {
        this.logEvent(event, description);
    }

    public final void logLocation(LocationFix fix, boolean foreground) {
        this.logLocationChange(fix, foreground);
    }

    public final void report(JGOReportEventType event, String description, Map entries) {
        this.logEventWithData(event, description, entries);
    }

    /** A report at [time] (ms since the epoch); the report takes its own time when it is stored. */
    public final void logEventAt(JGOReportEventType event, long time, String description, Map entries) {
        this.logEventWithData(event, description, entries);
    }

    /** A report for the scene [sceneKey] ("sceneId" or "sceneId/contentId", its template and content id). */
    public final void report(JGOReportEventType event, String sceneKey, String description, Map entries) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // For example, "home/42" gives scene id "home" with the content id parsed from "42".
        // "home" with no slash gives scene id "home" and ContentId.parse("").
        NavStackEntry scene = new SceneId(kotlin.text.StringsKt.substringBefore(sceneKey, '/', sceneKey))
                .toLaunchUriParams(ContentId.parse(kotlin.text.StringsKt.substringAfter(sceneKey, '/', "")));
        this.log(infoLevel, event, scene, description, entries);
    }

    /** A duration in ms as seconds with two decimals. */
    public static String format(long durationMs) {
        return DurationFormat.formatSeconds(durationMs);
    }

    /** A duration in ms as seconds with two decimals, as format. */
    public static String formatDuration(long durationMs) {
        return DurationFormat.formatSeconds(durationMs);
    }

    /**
     * Same as onSceneChanged.
     */
    public final void setCurrentScene(NavStackEntry scene) {
        this.onSceneChanged(scene);
    }

    /**
     * Uses the given scene instead of the top of the scene stack.
     */
    public final void logWithScene(JGOReportEventType event, NavStackEntry sceneData, String description, HashMap entries) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.log(infoLevel, event, sceneData, description, entries);
    }

    public final void logEvent(JGOReportEventType event, String description) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.log(infoLevel, event, InfraUtilsKt.getTopSceneStackItem(this.deviceInfo), description, null);
    }

    public final void logEventWithData(JGOReportEventType event, String description, Map entries) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.log(infoLevel, event, InfraUtilsKt.getTopSceneStackItem(this.deviceInfo), description, entries);
    }

    public final void logLocationChange(LocationFix fix, boolean foreground) {
        String description = "[bg]";
        if (foreground) {
            description = "[fg]";
        }

        // Builds, for example, "[fg]->lat,lon,provider,acc= …,age= …,isValid=true", with
        // coordinates to six decimals; the age part holds fix.timestamp.
        description = description + "->" + StringUtils.formatFloat(fix.latitude, 6) + ',' + StringUtils.formatFloat(fix.longitude, 6) + ',' + fix.provider + ",acc= " + fix.accuracy + ",age= " + fix.timestamp + ",isValid=true";
        this.logEvent(JGOReportEventType.LOCATION, description);
    }

    public final void onSceneChanged(NavStackEntry sceneData) {
        // Passing the same scene again changes nothing, so the timer keeps running.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sceneData, currentScene)) {
            boolean covered;
            if (sceneData != null) {
                NavStackEntry current = currentScene;
                // A new scene that the current one matches is ignored, and state is not updated.
                if (current != null && current.matches(sceneData)) {
                    covered = true;
                } else {
                    covered = false;
                }

                if (covered) {
                    return;
                }
            }

            NavStackEntry previous = currentScene;
            TimeSource clock = timeSource;
            if (previous != null) {
                // Likewise, a new scene that matches the previous one is ignored; a null new scene
                // goes on to close out the previous one.
                if (sceneData != null && sceneData.matches(previous)) {
                    covered = true;
                } else {
                    covered = false;
                }

                if (covered) {
                    return;
                }

                PersistentSettings content = settings;
                // Settings are refreshed so that the latest account id is checked.
                content.refresh();
                String accountId = content.accountId;
                // Scene view times are only reported when an account is set.
                boolean noAccount = accountId == null || accountId.length() == 0;

                if (!noAccount) {
                    String duration;
                    // Without a start timestamp, the event is sent with an empty map and no
                    // duration text.
                    if (sceneTimer != null) {
                        Duration timer = sceneTimer;
                        Duration now = InfraUtilsKt.currentTimeStamp(clock);
                        // If the elapsed time formats as "2.50", the data is {duration=2.50} and
                        // the description is "view <scene> in 2.50 secs".
                        duration = Companion.formatSeconds(timer.timeUntil(now));
                    } else {
                        duration = null;
                    }

                    HashMap data = new HashMap();
                    String description = "view " + previous;

                    if (duration != null) {
                        data.put("duration", duration);
                        description = description + " in " + duration + " secs";
                    }
                    // The event is logged against the scene being left, not the new one.
                    this.logWithScene(JGOReportEventType.SCENE_VIEW_TIME, previous, description, data);
                }
            }

            // Runs even when no account is set, so timing restarts at every accepted change.
            currentScene = sceneData;
            sceneTimer = InfraUtilsKt.currentTimeStamp(clock);
        }
    }

    public final void endScene() {
        NavStackEntry scene = pendingScene;
        HashMap duration;
        String formatSeconds;
        String description;
        // Unlike onSceneChanged, this makes no account check.
        if (scene != null) {
            duration = new HashMap();
            description = "view " + scene;
            if (pendingTimer != null) {
                Duration timer = pendingTimer;
                formatSeconds = Companion.formatSeconds(timer.timeUntil(InfraUtilsKt.currentTimeStamp(timeSource)));
                duration.put("duration", formatSeconds);
                description = description + " in " + formatSeconds + " secs";
            }

            this.logWithScene(JGOReportEventType.SCENE_VIEW_TIME, scene, description, duration);
        }

        // Both fields are cleared even when there was no pending scene.
        pendingScene = null;
        pendingTimer = null;
    }

    static {
        Companion = new DurationFormat();
        infoLevel = JGOReports$Level.INFO;
        errorLevel = JGOReports$Level.ERROR;
    }

}
