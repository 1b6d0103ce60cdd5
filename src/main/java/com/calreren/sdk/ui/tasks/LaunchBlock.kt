/*
 * Runs the block inline on this scope and suspends until it returns.
 */
package com.calreren.sdk.ui.tasks

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.launchBlock(runnable: suspend CoroutineScope.() -> Unit) {
    this.runnable()
}
