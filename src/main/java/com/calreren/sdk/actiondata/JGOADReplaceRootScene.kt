/*
 * Holds a replace-root-scene action's arguments; only contentId is public, and the not-found
 * message reads it.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.params.JGOTransition
import com.calreren.sdk.network.models.ExpressionEntry

internal data class ReplaceRootSceneActionData(
    private val sceneId: String,
    val contentId: ContentId,
    private val transition: JGOTransition,
    private val shouldPop: Boolean,
    private val params: Map<String, ExpressionEntry>
) {
    companion object {
        /**
         * Entries follow the constructor's field order, from SCENE_ID at ordinal 0 to PARAMS at
         * ordinal 4.
         */
        enum class ParamIndex {
            SCENE_ID,
            CONTENT_ID,
            TRANSITION,
            POP,
            PARAMS,
        }
    }

}
