package com.calreren.sdk.actiondata

internal data class ReplaceRootSceneActionData(
    private val sceneId: String,
    val contentId: ContentId,
    private val transition: NavigationTransition,
    private val shouldPop: Boolean,
    private val params: Map<String, AnyParamValue>
) {
    companion object {
        /**
         * Declaration order sets ordinals: SCENE_ID is 0 through PARAMS at 4; reordering shifts
         * them.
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
