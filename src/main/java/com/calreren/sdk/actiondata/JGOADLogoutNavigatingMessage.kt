/*
 * Builds a log message naming the destination navigation stack entry, formatted only when invoked.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.params.NavStackEntry

internal class LogoutNavigatingMessageData(
    private val destSceneData: NavStackEntry
): () -> String {
    override fun invoke() = "Navigating to: $destSceneData"
}
