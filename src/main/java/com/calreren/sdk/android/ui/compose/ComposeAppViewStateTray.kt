package com.calreren.sdk.android.ui.compose

import androidx.compose.material.fork.open
import androidx.compose.runtime.MutableState
import com.calreren.sdk.ui.TraySceneViewModel
import kotlinx.coroutines.sync.withLock

/**
 * The tray changes that ComposeAppViewState launches. The state's mutex applies them one at a
 * time, in the order they were queued; open and close suspend until the drawer settles.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposeAppViewStateTray {
    @JvmStatic
    suspend fun applyTrayState(state: ComposeAppViewState, open: Boolean) {
        state.mutex.withLock {
            if (open) {
                state.drawerState.open()
            } else {
                state.drawerState.close()
            }
        }
    }

    @JvmStatic
    suspend fun applyTrayScene(state: ComposeAppViewState, scene: TraySceneViewModel?) {
        state.mutex.withLock {
            if (scene != null) {
                // The scene is published before onLayoutCreated is called on it.
                (state.trayScene as MutableState<Any?>).value = scene
                scene.onLayoutCreated.invoke()
            } else {
                // Closing first keeps the old tray content visible while the drawer closes.
                state.drawerState.close()
                (state.trayScene as MutableState<Any?>).value = null
            }
        }
    }
}
