package com.calreren.sdk.box

/** The scene id checks of [JGOSceneTemplate], under the name Java callers use. */
public object SceneCompanion {
    /** Whether [id] names a stored template (see [JGOSceneTemplate.Companion.isValidId]). */
    @JvmStatic
    public fun isById(id: SceneId?): Boolean = JGOSceneTemplate.isValidId(id)
}
