/*
 * Starts a pick from the owner's activity with request code 368 for both kinds, so the result is
 * told apart by that code and not by kind. The constructor that is called fixes both kind and the
 * runtime type of argument, and run casts argument by kind, so the two must stay paired. For kind
 * 1, an OPEN_DOCUMENT intent is narrowed by an EXTRA_MIME_TYPES array built from the capture
 * options.
 */
package com.calreren.sdk.android.ui;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.calreren.sdk.ui.CaptureOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Kind 0 launches a prepared intent; kind 1 opens a document picker for the capture options' MIME types.
 */
public final class ImagePickerRunnable implements Runnable {
    /**
     * 0 or 1; run's switch sends any value other than 0 to the document-picker branch.
     */
    public final int kind;
    public final JGODialogRenderer owner;
    /**
     * An Intent when kind is 0 and a CaptureOptions when kind is 1; run casts it without checking.
     */
    public final Object argument;

    public ImagePickerRunnable(JGODialogRenderer owner, Intent intent) {
        this.kind = 0;
        this.owner = owner;
        this.argument = intent;
    }

    public ImagePickerRunnable(JGODialogRenderer owner, CaptureOptions options) {
        this.kind = 1;
        this.argument = options;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        JGODialogRenderer owner = this.owner;
        Object argument = this.argument;
        switch (i) {
            case 0:
                Intent intent = (Intent) argument;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(intent, "$intent");
                owner.activity.startActivityForResult(intent, 368);
                return;
            default:
                CaptureOptions captureOptions = (CaptureOptions) argument;
                Intrinsics.checkNotNullParameter(captureOptions, "$options");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The wildcard type admits every file until the EXTRA_MIME_TYPES list restricts
                // which types can be chosen.
                Intent type = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("*/*");
                // True when getImageMimeTypes is non-empty; the filter below still works on the
                // full mimeTypes set.
                boolean isEmpty = captureOptions.getImageMimeTypes().isEmpty() ^ true;
                Set<String> set = captureOptions.mimeTypes;
                if (isEmpty && captureOptions.requiresProcessing()) {
                    // Collapse the individual image types into a single "image/*" entry.
                    Iterable iterable = set;
                    Collection arrayList = new ArrayList();
                    for (Object next : iterable) {
                        if (!StringsKt.startsWith((String) next, "image/", false)) {
                            arrayList.add(next);
                        }
                    }
                    set = SetsKt.plus(CollectionsKt.toSet((List) arrayList), "image/*");
                }
                // If there are no image types or no processing is needed, the options' mimeTypes
                // are passed through unchanged.
                Intent putExtra = type.putExtra("android.intent.extra.MIME_TYPES", (String[]) ((Collection) set).toArray(new String[0]));
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                owner.activity.startActivityForResult(putExtra, 368);
                return;
        }
    }
}
