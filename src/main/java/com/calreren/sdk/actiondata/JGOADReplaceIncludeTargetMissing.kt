/*
 * Message supplier reporting that replaceInclude found no target box for the given stack entry.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.params.NavStackEntry

internal class ReplaceIncludeTargetMissing(
    private val sceneData: NavStackEntry
): () -> String {
    override fun invoke() = "replaceInclude($sceneData): Target box not found"
}
