/*
 * Pairs a form-submit box with an optional timeout Duration and compares instances by value.
 * equals and hashCode both treat each field as nullable, so two instances whose fields are both
 * null are equal and hash alike.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.FormSubmitBox;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Duration;

public final class BoxTimeoutParams {
    public final FormSubmitBox box;
    public final Duration timeout;

    public BoxTimeoutParams(FormSubmitBox box, Duration timeout) {
        this.box = box;
        this.timeout = timeout;
    }

    @Override
    public final int hashCode() {
        int timeoutHash = 0;
        FormSubmitBox box = this.box;
        // The hash is box*31 + timeout, with null counting as 0; for example a box hash of 2 and a
        // timeout hash of 5 give 2*31+5 = 67.
        int result = (box == null ? 0 : box.hashCode()) * 31;
        Duration timeout = this.timeout;
        if (timeout != null) {
            int raw = timeout.hashCode();
            timeoutHash = raw;
        }
        return result + timeoutHash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoxTimeoutParams)) {
            return false;
        }
        BoxTimeoutParams other = (BoxTimeoutParams) o;
        FormSubmitBox otherBox = other.box;
        // Intrinsics.areEqual is null-aware, so a null box equals only another null box.
        if (!Intrinsics.areEqual(box, otherBox)) {
            return false;
        }
        if (!Intrinsics.areEqual(timeout, other.timeout)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Params(box=" + box + ", timeout=" + timeout + ")";
    }
}
