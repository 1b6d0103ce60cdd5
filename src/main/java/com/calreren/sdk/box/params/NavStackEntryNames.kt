@file:JvmName("NavStackEntryNames")

package com.calreren.sdk.box.params

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId

/** The scene of this entry ([NavStackEntry.templateId]). */
public val NavStackEntry.sceneId: SceneId get() = templateId

/** The content shown by this entry's scene ([NavStackEntry.contentId]). */
public val NavStackEntry.actionRunner: ContentId? get() = contentId
