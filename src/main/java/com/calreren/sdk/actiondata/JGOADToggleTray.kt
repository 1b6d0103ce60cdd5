package com.calreren.sdk.actiondata

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.ui.JGOTray

/**
 * Puts a scene into the tray (INIT_TRAY), or shows and hides the tray (TOGGLE_TRAY, [toggle]).
 * Parameter 0 is the edge, 1 the size (200 when absent), 2 the tray's scene id and 3 its content
 * id. The expiration monitor builds one with fixed values ([ttlRefresh]) to reload the tray scene
 * that is shown; that reload is dropped when the tray shows another scene by then.
 */
internal class JGOADToggleTray(
    private val edge: () -> JGOTray.Edge,
    private val size: () -> Float,
    private val sceneId: () -> SceneId?,
    private val contentId: () -> ContentId?,
    private val toggle: Boolean,
    private val ttlRefresh: Boolean,
) : ActionPerformer {
    constructor(params: ActionParams, toggle: Boolean) : this(
        JGOADToggleTrayEdgeProvider(params),
        JGOADToggleTraySizeProvider(params),
        JGOADToggleTraySceneIdProvider(params),
        JGOADToggleTrayContentProvider(params),
        toggle,
        false,
    )

    constructor(edge: JGOTray.Edge, size: Float, sceneId: SceneId, contentId: ContentId?) : this(
        JGOADToggleTrayEdgeValue(edge),
        JGOADToggleTraySizeValue(size),
        JGOADToggleTraySceneIdValue(sceneId),
        contentId?.let(::JGOADToggleTrayContentValue) ?: { null },
        false,
        true,
    )

    override suspend fun perform(ctx: ActionContext) {
        val tray = ctx.tray
        // A shown tray is hidden by a toggle, whatever scene it shows.
        if (toggle && tray.visibilityState.value == true) {
            tray.setVisible(false)
            return
        }
        val templateId = sceneId()
        if (templateId == null) {
            ctx.logger.error(TAG, null, JGOADToggleTraySceneTemplateMissingMessage)
            return
        }
        if (ttlRefresh && tray.currentScene?.templateId != templateId) {
            ctx.logger.debug(TAG, null, JGOADToggleTrayTrayRootChangedMessage)
            return
        }
        ctx.taskQueue.render(templateId, contentId(), size(), edge(), false)
        if (toggle) {
            tray.setVisible(true)
        }
    }

    override fun toString(): String =
        "${if (toggle) "TOGGLE_TRAY" else "INIT_TRAY"}>sId=${sceneId()},cId=${contentId()},edge=${edge()},size=${size()}"

    private companion object {
        const val TAG = "JGOADToggleTray"
    }
}
