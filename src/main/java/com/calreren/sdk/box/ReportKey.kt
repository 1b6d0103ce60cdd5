package com.calreren.sdk.box

/** How reports name a scene: its id, and "/content" when it shows content. */
public fun reportKey(templateId: SceneId, contentId: ContentId?): String =
    templateId.value + (contentId?.let { "/${it.value}" } ?: "")
