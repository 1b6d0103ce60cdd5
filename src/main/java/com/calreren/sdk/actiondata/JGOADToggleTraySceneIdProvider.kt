/*
 * Reads the tray scene ID from action param slot 2 on each call, returning null when that slot
 * gives none.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.SceneId
import com.calreren.sdk.actiondata.asSceneId

internal class JGOADToggleTraySceneIdProvider(
    private val params: ActionParams,
) : () -> SceneId? {
    override fun invoke(): SceneId? {
        return params.createAction(2).asSceneId()
    }
}
