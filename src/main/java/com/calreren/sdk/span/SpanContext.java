/*
 * Bundles the logger, the Base64 codec, the converter, the executor, the settings, the downloader
 * and the upload status tracker that SPAN actions read from one object. The constructor
 * null-checks every argument except settings, which may therefore be null. It builds the status
 * tracker itself from the variable repository and the same logger, and keeps no separate reference
 * to the repository.
 */
package com.calreren.sdk.span;

import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.infra.AppContextHolder;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.UploadStatusTracker;
import com.calreren.sdk.network.FileDownloader;
import com.calreren.sdk.ui.tasks.TaskExecutor;
import com.calreren.sdk.util.IdGenerator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the context for the SPAN protocol.
 */
public final class SpanContext {
    public final Logger3 logger;
    public final kotlin.io.encoding.Base64 base64;
    public final IdGenerator typeConverter;
    public final TaskExecutor executor;
    /**
     * This is the only field whose constructor argument is not null-checked, so it can hold null.
     */
    public final AppContextHolder settings;
    public final FileDownloader http;
    public final UploadStatusTracker statusReporter;

    public SpanContext(VariableRepository variableRepository, Logger3 logger, kotlin.io.encoding.Base64 base64, IdGenerator typeConverter, TaskExecutor executor, AppContextHolder settings, FileDownloader http) {
        Intrinsics.checkNotNullParameter(variableRepository, "variableRepository");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(base64, "base64");
        Intrinsics.checkNotNullParameter(typeConverter, "typeConverter");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(http, "http");
        this.logger = logger;
        this.base64 = base64;
        this.typeConverter = typeConverter;
        this.executor = executor;
        this.settings = settings;
        this.http = http;
        // The repository is used only here, and each SpanContext gets its own tracker that shares
        // its logger.
        this.statusReporter = new UploadStatusTracker(variableRepository, logger);
    }

    public static final SpanContextCompanion Companion = new SpanContextCompanion();
}
