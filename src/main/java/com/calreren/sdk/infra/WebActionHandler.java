/*
 * Callback contract for web content: it takes message maps, looks up an ActionPerformer for
 * ActionParams, and may offer a two-argument share function or none.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public interface WebActionHandler {
    void onWebMessage(@NotNull Map data);

    @Nullable ActionPerformer getAction(@NotNull ActionParams params);

    @Nullable kotlin.jvm.functions.Function2 getShareAction();
}
