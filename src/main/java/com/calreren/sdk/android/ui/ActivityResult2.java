/*
 * Value holder for one activity result: the request code, the result code and the optional result
 * intent, with equality, hashing and text built from all three.
 */
package com.calreren.sdk.android.ui;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResult2 {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult2(final int requestCode, final int resultCode, final Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityResult2)) {
            return false;
        }
        if (this.requestCode != ((ActivityResult2)other).requestCode) {
            return false;
        }
        if (this.resultCode != ((ActivityResult2)other).resultCode) {
            return false;
        }
        // Intents compare with their equals method, and two nulls count as equal.
        if (!Intrinsics.areEqual(this.data, ((ActivityResult2)other).data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int requestHash = this.requestCode * 31;
        final int resultCode = this.resultCode;
        final Intent data = this.data;
        int hashCode;
        if (data == null) {
            hashCode = 0;
        }
        else {
            hashCode = data.hashCode();
        }
        // Combines the fields as (requestCode*31 + resultCode)*31 + intent hash, with 0 for no
        // intent; for request code 2, result code -1 and no intent this gives (62 - 1)*31 = 1891.
        return (requestHash + resultCode) * 31 + hashCode;
    }

    @Override
    public final String toString() {
        return "ActivityResult(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
    }
}
