package com.calreren.sdk.box.params

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.network.models.ExpressionEntry

/**
 * An entry of the scene stack, or a place to go: the scene, the content it shows, the transition
 * it comes in with and the parameters handed to it.
 */
public interface NavStackEntry {
    public val templateId: SceneId
    public val contentId: ContentId?
    public val transition: JGOTransition?
    public val params: ExpressionEntry?

    /** Whether [other] shows the same scene with the same content. */
    public fun matches(other: NavStackEntry): Boolean = NavStackEntries.isSameScene(this, other)

    /** "sceneId" or "sceneId/contentId". */
    public val sceneKey: String get() = NavStackEntries.sceneKeyOf(this)
}

public object NavStackEntries {
    @JvmStatic
    public fun isSameScene(a: NavStackEntry, b: NavStackEntry?): Boolean =
        b != null && a.templateId == b.templateId && a.contentId == b.contentId

    @JvmStatic
    public fun sceneKeyOf(entry: NavStackEntry): String =
        entry.templateId.value + (entry.contentId?.let { "/${it.value}" } ?: "")
}

/** Whether this entry shows the same scene with the same content as [other]. */
public fun NavStackEntry.isSameSceneAs(other: NavStackEntry?): Boolean = NavStackEntries.isSameScene(this, other)

/** A place to go: the scene [id] with [params] and no particular content. */
public fun navStackEntry(id: SceneId, params: ExpressionEntry? = null): NavStackEntry = LaunchUriParams(id, null, null, params)

/** The scene [sceneId] showing [contentId], for comparing with stack entries. */
public fun sceneParamsOf(sceneId: SceneId, contentId: ContentId?): NavStackEntry = LaunchUriParams(sceneId, contentId, null, null)
