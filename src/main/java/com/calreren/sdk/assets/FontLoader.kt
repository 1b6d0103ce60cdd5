package com.calreren.sdk.assets

import android.app.Application
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.network.JGOEagerFileCache
import com.calreren.sdk.ui.tasks.TaskExecutor

/**
 * Resolves the fonts the scenes name: downloaded font files come from the eager file cache, and
 * the families the startup model marks as Google fonts are taken from the system instead.
 */
internal class FontLoader(
    private val appContext: Application,
    private val executor: TaskExecutor,
    private val logger: Logger3,
    private val fileCache: JGOEagerFileCache,
) {
    /** Font families that are not downloaded, set from the startup model on every launch. */
    @Volatile
    var systemGoogleFonts: List<String> = emptyList()
}
