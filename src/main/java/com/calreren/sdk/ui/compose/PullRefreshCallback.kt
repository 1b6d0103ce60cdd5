/*
 * Handles a pull-to-refresh: it raises the shared refreshing state, enqueues the refresh box's
 * action if that box exists and is enabled, then lowers the state in the given scope.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.MutableState
import com.calreren.sdk.box.Box
import com.calreren.sdk.ui.ViewHost2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PullRefreshCallback(
    private val scrollModel: ViewHost2,
    private val scope: CoroutineScope,
    private val isRefreshing: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    
    override fun invoke() {
        // Trigger refresh
        isRefreshing.value = true
        
        // Call refresh callback if available
        val scrollBox = (scrollModel as com.calreren.sdk.ui.JGOLayerViewModel).box.refreshBox
        // A missing or disabled box still shows the indicator, since the state is already set
        // above.
        if (scrollBox != null && scrollBox.isEnabled()) {
            val listItem = scrollBox.refreshAction
            if (listItem != null) {
                scrollBox.context.scene.context.actionQueue.enqueueActionItem(listItem)
            }
        }
        
        // Complete the refresh after a delay
        scope.launch {
            // The fixed 250 ms does not wait for the queued action; the indicator hides whether or
            // not it has run.
            delay(250L)
            isRefreshing.value = false
        }
    }
}
