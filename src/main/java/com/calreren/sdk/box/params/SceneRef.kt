package com.calreren.sdk.box.params

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId

/** A scene and the content it shows. */
public data class SceneRef(public val sceneId: SceneId, public val contentId: ContentId?)
