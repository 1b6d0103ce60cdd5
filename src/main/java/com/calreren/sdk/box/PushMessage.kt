package com.calreren.sdk.box

/**
 * One received push: its [title] and [message] text, the scene and content it opens, the SMS
 * keyword, the image shown with it and the variables it carries.
 */
public data class PushMessage(
    @JvmField public val title: String,
    @JvmField public val message: String?,
    @JvmField public val sceneId: SceneId?,
    @JvmField public val contentId: ContentId?,
    @JvmField public val smsKeyword: String?,
    @JvmField public val imageUrl: String?,
    @JvmField public val vars: Map<String, String>?,
)
