/*
 * Supplies a fixed log message saying preloadLaunchUriScene found nothing to load.
 */
package com.calreren.sdk.network

internal object NothingToLoadLog : () -> String {
    override fun invoke(): String = "preloadLaunchUriScene(): Nothing to load"
}
