/*
 * Reads three positional action arguments (a document type, a tag and the upload params), checks
 * them in a fixed order, and then either reports an error for the tag or starts an upload in the
 * background. A blank tag is only logged, since status reports are keyed by tag and there is none
 * to report against. Each later failure reports ERROR through the span's status tracker with its
 * own message, and the first failing check decides the message. On success it reports STARTED,
 * then launches the upload body on the span's executor and returns at once without waiting for it.
 */
package com.calreren.sdk.span;

import com.calreren.sdk.actiondata.ActionContext;
import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.infra.JGOUploadStatus;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.UploadStatusTracker;
import com.calreren.sdk.ui.tasks.TaskExecutor;

import com.calreren.sdk.actiondata.CollectionFactory;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonObject;
import kotlin.Unit;

/**
 * Action: beginUpload
 * For the SPAN protocol, start an upload.
 * <p/>
 * params: [{documentType :int}, {tag :String}, {upload params: data}]
 */
public final class SpanBeginUploadAction implements ActionPerformer {

    public static final Companion Companion = new Companion();

    public final ActionParams params;
    /**
     * Rejects a null ActionParams with the Kotlin null-parameter check, so perform can read
     * this.params without a null test.
     */
    public SpanBeginUploadAction(ActionParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;
    }

    @Override
    public final Object perform(ActionContext context, Continuation $completion) {
        // Arguments are read by position: 0 is the document type, 1 is the tag and 2 is the upload
        // params. A null document type is treated below as missing.
        Integer documentType = CollectionFactory.asInt(params.createAction(0));
        String tag = CollectionFactory.asString(params.createAction(1));
        // This local shadows the field of the same name, so the field must be reached as
        // this.params from here on.
        Map params;
        // An absent third argument resolves to null, which leaves params null and leads to the
        // "Upload Params required" report.
        Object rawParams = this.params.createAction(2).resolve(com.calreren.sdk.box.params.ValueTypes.ANY);
        if (rawParams != null) {
            params = context.typeConverter.toMap(rawParams);
        } else {
            params = null;
        }
        SpanContext span = context.spanFormatter;
        // A tag counts as blank when it is null, empty or whitespace only, for example "  ".
        boolean blankTag = tag == null || StringsKt.isBlank(tag);
        Logger3 logger = span.logger;
        if (blankTag) {
            // No status is reported on this path, because the tracker needs a tag to report
            // against.
            logger.log("JGOSpan", null, new JGOSpanBeginUpload1());
        } else {
            UploadStatusTracker statusReporter = span.statusReporter;
            // The order of these checks fixes the message: with both the document type and the
            // params missing, only "Document type is required" is reported.
            if (documentType == null) {
                statusReporter.reportStatus(tag, JGOUploadStatus.ERROR, "Document type is required");
            } else if (params == null) {
                statusReporter.reportStatus(tag, JGOUploadStatus.ERROR, "Upload Params required");
            } else {
                Object spanUrlValue = params.get("spanURL");
                // Any non-null spanURL value is turned into text with toString, so a number or an
                // empty string passes this check.
                String spanUrl = spanUrlValue != null ? spanUrlValue.toString() : null;
                if (spanUrl == null) {
                    statusReporter.reportStatus(tag, JGOUploadStatus.ERROR, "Missing endpoint UrL");
                } else {
                    // JSON objects are converted directly, anything else goes through the type converter
                    Map uploadParams;
                    if (params instanceof JsonObject) {
                        uploadParams = (java.util.Map) com.calreren.sdk.network.models.ExpressionEntrySerializer.fromJsonElement((JsonObject) params);
                    } else {
                        uploadParams = span.typeConverter.toMap(params);
                    }
                    if (uploadParams != null) {
                        // Kotlin's toMutableMap returns a new LinkedHashMap, so the cast holds and
                        // the upload body gets its own copy to change.
                        LinkedHashMap mutableParams = (LinkedHashMap) MapsKt.toMutableMap(uploadParams);
                        logger.log("JGOSpan", null, new JGOSpanBeginUpload2(tag, spanUrl));
                        // STARTED is reported before the task is launched, so it is in place
                        // before the upload body runs.
                        statusReporter.reportStatus(tag, JGOUploadStatus.STARTED, null);
                        // The lambda ignores its scope argument and captures only values that have
                        // already been checked, all non-null at this point.
                        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, Continuation<? super Unit>, Object> upload = (scope, continuation) -> JGOSpanBeginUploadBodyKt.beginUploadBody(span, tag, mutableParams, spanUrl, documentType, continuation);
                        // perform does not wait on the launched task; its outcome is reported
                        // separately from this call.
                        TaskExecutor.launch(span.executor, upload);
                    } else {
                        statusReporter.reportStatus(tag, JGOUploadStatus.ERROR, "Upload Params missing/invalid");
                    }
                }
            }
        }
        // Every path ends here. Validation failures are reported as statuses rather than thrown.
        return Unit.INSTANCE;
    }


    /** The class of the companion field; it has no members. */
    public static final class Companion {
    }
}
