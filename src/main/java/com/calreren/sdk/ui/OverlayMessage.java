/*
 * Holds the message text of an overlay state, with equality, hashing and the string form all
 * derived from that single field.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * Overlay state that shows a message
 * @property message The message to be displayed in the overlay
 */
public final class OverlayMessage extends OverlayState {
    public final String message;

    /**
     * The message is stored without a null check, so it may be null.
     */
    public OverlayMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Overlay(message=" + this.message + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof OverlayMessage)) {
            return false;
        }
        OverlayMessage target = (OverlayMessage)obj;
        // Intrinsics.areEqual treats two null messages as equal, so such states compare equal.
        if (!Intrinsics.areEqual(this.message, target.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String it = this.message;
        // A null message hashes to 0, which agrees with equals treating two nulls as equal.
        return (it == null ? 0 : it.hashCode());
    }
}
