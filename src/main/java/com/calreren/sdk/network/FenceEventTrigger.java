/*
 * Reacts to geofence entry and exit. Each event is first reported synchronously through the
 * ReportLogger with a parameter map. The event's flags text is then parsed and logged at debug
 * level. Finally an asynchronous report task is launched on the TaskExecutor with a
 * FenceEventListener bound to this trigger and the fence. Parsing lives in the static parseParams,
 * which both paths share.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.location.fences.JGOFence;
import com.calreren.sdk.report.JGOReportEventType;
import com.calreren.sdk.report.ReportLogger;
import com.calreren.sdk.ui.tasks.TaskExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.EmptyList;

public final class FenceEventTrigger {
    public static final FenceTriggerCompanion Companion = new FenceTriggerCompanion();
    public final FenceReportSender fenceStore;
    public final TaskExecutor executor;
    public final Logger3 logger;
    public final ReportLogger reporter;

    public FenceEventTrigger(
        Logger3 logger,
        ReportLogger reporter,
        FenceReportSender fenceStore,
        TaskExecutor executor
    ) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.logger = logger;
        this.reporter = reporter;
        this.fenceStore = fenceStore;
        this.executor = executor;
    }

    /**
     * Parses "key=value ; key=value" text into a map, ignoring trailing empty segments.
     * Returns null for empty input.
     */
    public static HashMap parseParams(String params) {
        // params must be non-null. Empty input returns null rather than an empty map, and the two
        // callers treat that null differently.
        if (params.length() == 0) {
            return null;
        }
        HashMap map = new HashMap<>();
        // The separator is " ; " with its surrounding spaces, so "a=1;b" stays a single entry
        // whose split on "=" gives key "a" and value "1;b".
        List parts = kotlin.text.StringsKt.split(params, new String[]{" ; "}, false, 0);
        List entries = EmptyList.INSTANCE;
        // Walking back from the end, the first non-empty part fixes how many parts to keep; if
        // every part is empty, entries stays the empty list. Example: "a=1 ; b= ; " splits into
        // "a=1", "b=", "" and keeps the first two.
        ListIterator partIterator = parts.listIterator(parts.size());
        while (partIterator.hasPrevious()) {
            if (((String) partIterator.previous()).length() != 0) {
                entries = kotlin.collections.CollectionsKt.take((Iterable) parts, partIterator.nextIndex() + 1);
                break;
            }
        }
        for (String entry : (List<String>) entries) {
            if (entry.length() > 0) {
                List keyValue = kotlin.text.StringsKt.split(entry, new String[]{"="}, false, 0);
                List pair = EmptyList.INSTANCE;
                // The same trailing trim is applied to the "=" split. "b=" becomes just "b", so
                // its value is "". "a=1=2" keeps three pieces, and only "1" becomes the value.
                ListIterator pairIterator = keyValue.listIterator(keyValue.size());
                while (pairIterator.hasPrevious()) {
                    if (((String) pairIterator.previous()).length() != 0) {
                        pair = kotlin.collections.CollectionsKt.take((Iterable) keyValue, pairIterator.nextIndex() + 1);
                        break;
                    }
                }
                // A later entry with the same key overwrites the earlier value.
                map.put((String) pair.get(0), pair.size() > 1 ? (String) pair.get(1) : "");
            }
        }
        return map;
    }

    public final void onFenceEnter(JGOFence fence, String flags, HashMap extra) {
        HashMap paramMap = new HashMap();
        String fenceId = String.valueOf(fence.fenceId);
        paramMap.put("fence_id", fenceId);
        // extra is copied in after fence_id, so an extra entry with that key replaces the fence's
        // id in the report.
        paramMap.putAll(extra);
        reporter.report(
            JGOReportEventType.FENCE_ENTER,
            "enter " + fence.label + ";" + fence.fenceId,
            paramMap
        );
        HashMap parsedResult = parseParams(flags);
        // A null parse result becomes an empty map, so the log line and enterFenceReport always
        // receive a map here.
        HashMap parsedFlags = parsedResult != null ? parsedResult : new HashMap();
        EnterFenceStartLog fenceLogger = EnterFenceStartLog.INSTANCE;
        Logger3 logger = this.logger;
        logger.debug("JGOFencesTrigger", null, fenceLogger);
        Logger3.debugMessage(logger, "JGOFencesTrigger", new EnterFenceDataStrLog(flags));
        Logger3.debugMessage(logger, "JGOFencesTrigger", new EnterFenceDataLog(parsedFlags));
        FenceEventListener callback = new FenceEventListener(
            this, fence
        );
        // The report runs later on the executor. This method returns once the task is launched,
        // after the synchronous report and the logs above.
        TaskExecutor.launch(executor, (scope, continuation) -> EnterFenceReportKt.enterFenceReport(this, parsedFlags, extra, callback, continuation));
    }

    public final void onFenceExit(JGOFence fence, String flags, HashMap extra) {
        HashMap paramMap = new HashMap();
        String fenceId = String.valueOf(fence.fenceId);
        paramMap.put("fence_id", fenceId);
        paramMap.putAll(extra);
        reporter.report(
            JGOReportEventType.FENCE_EXIT,
            "exit " + fence.label + ";" + fence.fenceId,
            paramMap
        );
        // Unlike the enter path, an empty flags string leaves parsedFlags null, and that null
        // reaches the log line and exitFenceReport.
        HashMap parsedFlags = parseParams(flags);
        ExitFenceStartLog fenceLogger = ExitFenceStartLog.INSTANCE;
        Logger3 logger = this.logger;
        logger.debug("JGOFencesTrigger", null, fenceLogger);
        Logger3.debugMessage(logger, "JGOFencesTrigger", new ExitFenceDataStrLog(flags));
        Logger3.debugMessage(logger, "JGOFencesTrigger", new ExitFenceDataLog(parsedFlags));
        FenceEventListener callback = new FenceEventListener(
            this, fence
        );
        TaskExecutor.launch(executor, (scope, continuation) -> ExitFenceReportKt.exitFenceReport(this, parsedFlags, extra, callback, continuation));
    }
}
