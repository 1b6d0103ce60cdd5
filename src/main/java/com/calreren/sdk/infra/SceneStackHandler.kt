@file:JvmName("SceneStackHandlerKt")

package com.calreren.sdk.infra

import com.calreren.sdk.util.Duration as Timestamp

/** The name the scene renderers use for the app's scene stack. */
typealias JGOSceneStackHandler = JGOAppSceneStack

/** The current time of [source], as [TimeSource.currentTimeStamp] gives it. */
internal fun currentTimeStamp(source: TimeSource): Timestamp = source.currentTimeStamp()

/** A short description of this entry for reports: its scene key, "sceneId" or "sceneId/contentId". */
fun JGOSceneStackItem.describe(): String? = sceneKey
