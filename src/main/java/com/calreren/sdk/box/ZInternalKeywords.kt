package com.calreren.sdk.box

/**
 * Query and form keys with a meaning of their own in scene links: they name the scene and content
 * to show and what to do on the way, and are never handed on as plain values.
 */
public object ZInternalKeywords {
    @JvmField
    public val reservedWords: List<String> = listOf("sceneId", "contentId", "smsKeyword", "data", "back")
}

/** The reserved keys (see [ZInternalKeywords]). */
public val reservedWords: List<String> get() = ZInternalKeywords.reservedWords
