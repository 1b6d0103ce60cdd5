package com.calreren.sdk.infra;

import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.monitor.ObjectVariableType;
import com.calreren.sdk.monitor.Variable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tracks upload status and last error per file URI and publishes them as the span_document_uploads
 * object variable.
 */
public final class UploadStatusTracker {

    @NotNull
    public final Logger3 logger;

    @Nullable
    public final String tag;

    @NotNull
    public final LinkedHashMap statuses;

    @NotNull
    public final LinkedHashMap errors;

    @NotNull
    public final Variable monitor;

    public UploadStatusTracker(@NotNull VariableRepository variableRepository, @NotNull Logger3 logger) {

        this.logger = logger;
        this.tag = "JGOSpan";
        this.statuses = new LinkedHashMap();
        this.errors = new LinkedHashMap();
        // The variable starts from an empty map until the first status is set.
        this.monitor = variableRepository.createVariable("span_document_uploads", ObjectVariableType.INSTANCE, MapsKt.emptyMap());
    }

    /**
     * Each call rebuilds the whole published map from every file seen so far. Entries are never
     * removed, and order follows first insertion.
     */
    // Synchronized: uploads report from background threads, and each rebuilt map must reach the
    // variable in the order the statuses were set.
    public final synchronized void reportStatus(@NotNull String fileUri, @NotNull JGOUploadStatus status, @Nullable String errorMessage) {

        kotlin.jvm.functions.Function0 statusLog = () -> "Upload status of " + fileUri + ": " + status;
        this.logger.debug(this.tag, null, statusLog);
        // Only non-blank error messages are logged. The raw message is still stored
        // below either way.
        if (errorMessage != null && !StringsKt.isBlank(errorMessage)) {
            this.logger.error(this.tag, null, () -> errorMessage);
        }

        this.statuses.put(fileUri, status);
        // A null message is stored too, which clears any earlier error for this file.
        this.errors.put(fileUri, errorMessage);
        Map map = new LinkedHashMap(MapsKt.mapCapacity(this.statuses.size()));
        for (Map.Entry entry : (Set<Map.Entry>) this.statuses.entrySet()) {
            Object key = entry.getKey();
            String fileKey = (String) entry.getKey();
            JGOUploadStatus statusValue = (JGOUploadStatus) entry.getValue();
            MapBuilder data = new MapBuilder();
            data.put("status", statusValue.getJsonValue());
            String errorValue = (String) this.errors.get(fileKey);
            // The "error" key appears only for a non-null stored message. Otherwise the entry
            // carries "status" alone.
            if (errorValue != null) {
                data.put("error", errorValue);
            }
            map.put(key, data.build());
        }
        Map map2 = map;
        this.monitor.update(map2, true, true);
    }
}
