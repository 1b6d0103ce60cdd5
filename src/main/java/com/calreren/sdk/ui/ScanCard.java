/*
 * Describes a card-scan effect that holds a regular expression. Performing it casts the context to
 * JGODialogRenderer and passes the pattern and continuation to that renderer's capture helper,
 * returning whatever that call returns. Equality and hashing depend only on the pattern.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.android.ui.JGODialogRenderer;
import kotlin.coroutines.Continuation;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

/**
 * An effect that scans a card through the dialog renderer
 * @property regex The regular expression passed to the scanner
 */
public final class ScanCard extends UiEffect {
    public final Regex pattern;

    public ScanCard(Regex pattern) {
        // On a null argument, the exception message uses the name regex rather than pattern.
        Intrinsics.checkNotNullParameter(pattern, "regex");
        this.pattern = pattern;
    }

    public Object perform(DialogMarker context, Continuation continuation) {
        // Any context that is not a JGODialogRenderer causes a ClassCastException here.
        return ((JGODialogRenderer)context).captureHelper.scanCard(this.pattern, continuation);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ScanCard)) {
            return false;
        } else {
            ScanCard other = (ScanCard)obj;
            return Intrinsics.areEqual(this.pattern, other.pattern);
        }
    }

    public int hashCode() {
        return this.pattern.hashCode();
    }

    public String toString() {
        return "ScanCard(regex=" + this.pattern + ')';
    }
}
