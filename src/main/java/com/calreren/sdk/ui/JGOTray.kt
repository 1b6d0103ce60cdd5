/*
 * Declares the four edges of a tray, plus an empty companion object.
 */
package com.calreren.sdk.ui

public class JGOTray {
    public enum class Edge {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        ;

        public companion object
    }
}
