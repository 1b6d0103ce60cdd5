/*
 * Maps the string in action param slot 0 to a tray Edge, reading it again on every call.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.ui.JGOTray.Edge
import com.calreren.sdk.actiondata.asString

internal class JGOADToggleTrayEdgeProvider(
    private val params: ActionParams,
) : () -> Edge {
    override fun invoke(): Edge {
        // "end" also maps to RIGHT, and any other value falls back to LEFT, so "start" gives LEFT.
        return when(params.createAction(0).asString()) {
            "top" -> Edge.TOP
            "bottom" -> Edge.BOTTOM
            "left" -> Edge.LEFT
            "right", "end" -> Edge.RIGHT
            else -> Edge.LEFT
        }
    }
}
