package com.calreren.sdk.infra

import com.calreren.sdk.box.Scene
import com.calreren.sdk.box.VariableRepository

/**
 * The key [scene]'s saved state keeps [name] under: the ids of the enclosing includes, outermost
 * first, then the name, joined by ':'. Null when an include id is blank.
 */
fun instanceStateKey(scene: Scene, name: String): String? = scene.getInstanceStateKey(name)

/** The clock the expressions of a scene read. */
fun variableResolver(repository: VariableRepository, timeSource: TimeSource): SceneClock =
    SceneClock(repository, timeSource)
