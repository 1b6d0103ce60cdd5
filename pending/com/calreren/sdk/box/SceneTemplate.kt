package com.calreren.sdk.box

/** A scene definition ready to build scenes from. */
public typealias SceneTemplate = JGOSceneTemplate

/**
 * A scene id names a stored template when it is given, not blank, and not a jslite expression
 * (those give the id only when evaluated).
 */
public fun JGOSceneTemplate.Companion.isValidId(id: SceneId?): Boolean =
    id != null && id.value.isNotBlank() && !id.value.startsWith("^")

public fun JGOSceneTemplate.Companion.isValid(id: SceneId?): Boolean = isValidId(id)

public fun JGOSceneTemplate.Companion.isTemplate(id: SceneId?): Boolean = isValidId(id)
