package com.calreren.sdk.box


/** A scene definition ready to build scenes from. */
public typealias SceneTemplate = JGOSceneTemplate

/**
 * Called (on the task runner) when a scene built from this template is destroyed. A template keeps
 * nothing for the scenes built from it, so there is nothing to release.
 */
public fun JGOSceneTemplate.endCapture(context: SceneContext) {
}

/** [JGOSceneTemplate.Companion.isValid], for callers importing it by name. */
public fun JGOSceneTemplate.Companion.isValid(id: SceneId?): Boolean = JGOSceneTemplate.isValidId(id)

/** [JGOSceneTemplate.Companion.isValidId], for callers importing it by name. */
public fun JGOSceneTemplate.Companion.isValidId(id: SceneId?): Boolean = JGOSceneTemplate.isValidId(id)
