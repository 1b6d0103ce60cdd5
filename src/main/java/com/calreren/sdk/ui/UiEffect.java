/*
 * Base for effects performed against a dialog marker with a continuation.
 */
package com.calreren.sdk.ui;

import kotlin.coroutines.Continuation;

public abstract class UiEffect {
    public abstract Object perform(DialogMarker dialogMarker, Continuation completion);
}
