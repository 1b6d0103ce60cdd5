/*
 * Describes a full-screen video dialog whose render call hands path, controls and audio flag to
 * the renderer.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.android.ui.JGODialogRenderer

internal data class FullScreenVideo(
    val path: String,
    val controls: Boolean,
    val audioEnabled: Boolean
) : JGODialog<Unit>() {
    override suspend fun render(marker: DialogMarker) {
        // The cast throws unless the marker is a JGODialogRenderer.
        val renderer = marker as JGODialogRenderer
        renderer.playFullScreenVideo(
            path,
            controls,
            audioEnabled
        )
    }
}
