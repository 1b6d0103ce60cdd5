package com.calreren.sdk.report

import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.NavStackEntry

/** The scene a report is attributed to. */
internal fun NavStackEntry.sceneId(): SceneId = templateId

/** The scene id as the report names it. */
internal val SceneId.name: String get() = value

/** The stack entry whose content a report names. */
internal fun NavStackEntry.actionRunner(): NavStackEntry = this
