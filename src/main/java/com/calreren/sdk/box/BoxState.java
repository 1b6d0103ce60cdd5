package com.calreren.sdk.box;

/**
 * The saved UI state of one box (scroll position, video position, zoom, a variable's value), kept
 * across configuration changes and scene stack restores.
 */
public abstract class BoxState {
    public BoxState() {
    }

    public BoxState(int seen) {
    }
}
