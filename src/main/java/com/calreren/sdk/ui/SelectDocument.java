/*
 * Describes a document-selection effect that carries capture options. Performing it casts the
 * context to JGODialogRenderer and calls that renderer's selectDocument with the options and
 * continuation, returning that call's result.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.android.ui.JGODialogRenderer;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * An effect that selects a document through the dialog renderer
 * @property options The options used to configure the document selection
 */
public final class SelectDocument extends UiEffect {
    public final CaptureOptions options;

    public SelectDocument(CaptureOptions options) {
        this.options = options;
    }

    public Object perform(DialogMarker context, Continuation continuation) {
        // A context that is not a JGODialogRenderer throws a ClassCastException.
        return ((JGODialogRenderer)context).selectDocument(this.options, continuation);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SelectDocument)) {
            return false;
        } else {
            SelectDocument other = (SelectDocument)obj;
            // Equality depends only on the options, so two effects with equal options are
            // interchangeable as map keys.
            return Intrinsics.areEqual(this.options, other.options);
        }
    }

    public int hashCode() {
        return this.options.hashCode();
    }

    public String toString() {
        return "SelectDocument(options=" + this.options + ')';
    }
}
