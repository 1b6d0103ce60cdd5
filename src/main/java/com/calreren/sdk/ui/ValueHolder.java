/*
 * Holds one Function0, given at construction and never reassigned afterwards.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.functions.Function0;

public final class ValueHolder {
    public final Function0 value;

    public ValueHolder(Function0 value) {
        this.value = value;
    }
}
