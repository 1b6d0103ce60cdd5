/*
 * Returns the Edge given at construction on every call.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.ui.JGOTray.Edge

internal class JGOADToggleTrayEdgeValue(
    private val edge: Edge
) : () -> Edge {
    override fun invoke() = edge
}
