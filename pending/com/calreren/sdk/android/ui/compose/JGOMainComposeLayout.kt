/*
 * Hosts the app's Compose UI inside an activity and links it to appViewModel in both directions.
 * setActivityContent builds a composition that creates one AppViewState, hands it to
 * appViewModel.attach, and calls detach when that composition is disposed. The view model drives
 * the screen through AppViewState's setters, which write to state flows and to the drawer state.
 * content reads those values to draw the root, the tray drawer, the loading overlay and an
 * optional navigation-bar scrim. Layout size and the system dark/light setting are reported back
 * through appViewModel.rootLayoutSpec from launched effects.
 */
package com.calreren.sdk.android.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.fork.ForkDrawerState
import androidx.compose.material.fork.ModalDrawerWrapContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import com.calreren.sdk.ui.JGOAppViewModel
import com.calreren.sdk.ui.OverlayState
import com.calreren.sdk.ui.SystemBarTheme
import com.calreren.sdk.ui.SystemBarThemeSource
import com.calreren.sdk.ui.TraySceneViewModel
import com.calreren.sdk.ui.compose.renderLoadingOverlay
import com.calreren.sdk.ui.compose.renderRoot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Stable
public abstract class JGOMainComposeLayout {
    public abstract val logger: JGOLogger
    internal abstract val coilImageLoader: JGOCoilImageLoader
    public abstract val appViewModel: JGOAppViewModel
    internal abstract val normalizedAssets: JGONormalizedAssets
    public abstract val edgeToEdge: Boolean

    /**
     * Replaces whatever content the activity had. The remember and the DisposableEffect are both
     * keyed on appViewModel, so a different view model gets a fresh AppViewState and attach call,
     * and the old one is detached.
     */
    public open fun setActivityContent(activity: ComponentActivity) {
        logger.i { "setActivityContent()" }

        activity.setContent {
            CompositionLocalProvider(
                LocalNormalizedAssets provides normalizedAssets,
            ) {
                val coroutineScope = rememberCoroutineScope()
                // The state is created inside remember, so recompositions reuse it and attach runs
                // once per key rather than on every recomposition.
                val state = remember(appViewModel) {
                    AppViewState(
                        coroutineScope = coroutineScope,
                    ).also { appViewModel.attach(it) }
                }
                MaterialTheme {
                    CompositionLocalProvider(
                        LocalImageLoader provides coilImageLoader,
                    ) {
                        content(state)
                    }
                }
                DisposableEffect(appViewModel) {
                    onDispose {
                        appViewModel.detach()
                    }
                }
                monitorSystemTheme()
            }
        }
    }

    @Composable
    private fun monitorSystemTheme() {
        // The effect is keyed on the resolved theme, so updateSystemTheme runs on first
        // composition and then only when the system switches between dark and light.
        val theme = if (isSystemInDarkTheme()) SystemBarTheme.DARK else SystemBarTheme.LIGHT
        LaunchedEffect(theme) {
            appViewModel.rootLayoutSpec.updateSystemTheme(theme)
        }
    }

    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    private fun content(appViewState: AppViewState) {
        BoxWithConstraints(
            modifier = Modifier.background(androidx.compose.ui.graphics.Color.White),
        ) {
            // The constraints come from BoxWithConstraints, so the reported size is the space
            // given to the whole root box.
            rootLayoutSideEffects(constraints)
            val drawerState = appViewState.drawerState
            // When there is no tray scene, sceneWidth is passed as Float.NaN and drawerContent
            // draws nothing.
            ModalDrawerWrapContent(
                drawerContent = {
                    drawerContent(appViewState.trayScene.value)
                },
                drawerState = drawerState,
                sceneWidth = appViewState.trayScene.value?.width ?: Float.NaN,
                drawerOpen = appViewState.trayOpen.value,
                content = {
                    renderRoot(appViewState.root.value)
                },
            )
            renderLoadingOverlay(appViewState.loadingIndicator.value)
            val root = appViewState.root.value
            // The scrim is drawn only when the layout is not edge-to-edge and a root exists,
            // because its colour comes from the root's navigationBarTheme.
            if (!edgeToEdge && root != null) {
                navBarScrim(root.navigationBarTheme)
            }
            val focusManager = LocalFocusManager.current

            // The key is the drawerState instance, which stays fixed for one AppViewState, so a
            // single collector runs for the life of this state. It clears focus each time the
            // drawer's current value becomes Open.
            LaunchedEffect(drawerState) {
                snapshotFlow {
                    drawerState.currentValue == DrawerValue.Open
                }.collect { isOpen ->
                    if (isOpen) {
                        focusManager.clearFocus()
                    }
                }
            }

            // Clear focus whenever the root changes
            LaunchedEffect(Unit) {
                snapshotFlow { root }.collect {
                    focusManager.clearFocus()
                }
            }
        }
    }

    @Composable
    private fun rootLayoutSideEffects(constraints: Constraints) {
        // Keyed on the constraints, so both dimensions are sent again whenever the available size
        // changes. maxWidth and maxHeight are pixel counts converted to Double.
        LaunchedEffect(constraints) {
            appViewModel.rootLayoutSpec.width.cancelAndSet(
                value = constraints.maxWidth.toDouble(),
                isRoot = true,
            )
            appViewModel.rootLayoutSpec.height.cancelAndSet(
                value = constraints.maxHeight.toDouble(),
                isRoot = true,
            )
        }
    }

    @Composable
    private fun BoxScope.navBarScrim(navigationBarTheme: SystemBarTheme) {
        val scrimColor = navigationBarTheme.bgColor
        val paddings = WindowInsets.navigationBars.asPaddingValues()
        // The spacer's height equals the bottom navigation-bar inset. It is filled with the
        // theme's bgColor and aligned to the bottom centre of the enclosing box.
        Spacer(
            Modifier
                .size(
                    width = 0.dp,
                    height = paddings.calculateBottomPadding(),
                )
                .background(scrimColor.toComposeColor())
                .fillMaxWidth()
                .navigationBarsPadding()
                .align(Alignment.BottomCenter),
        )
    }

    @Composable
    private fun drawerContent(tray: TraySceneViewModel?) {
        // The tray renders itself through layoutContent; a null tray leaves the drawer empty.
        if (tray != null) {
            tray.layoutContent(tray)
        }
    }

    /**
     * Passed to appViewModel.attach. Its setters are the only shown way the view model changes
     * what this layout renders.
     */
    internal inner class AppViewState(
        private val coroutineScope: CoroutineScope,
    ) {
        /**
         * Tray open/close and scene changes each run in their own coroutine. withLock makes them
         * run one at a time, and each holds the lock until its suspending drawer call returns.
         */
        private val mutex = Mutex()
        @OptIn(ExperimentalMaterialApi::class)
        internal val drawerState = ForkDrawerState(DrawerValue.Closed)

        // State Flows to communicate with the Compose renderer
        internal val root = MutableStateFlow<SystemBarThemeSource?>(null)
        internal val trayOpen = MutableStateFlow(false)

        // The scene currently shown in the tray
        internal val trayScene = MutableStateFlow<TraySceneViewModel?>(null)

        internal val loadingIndicator = MutableStateFlow<OverlayState?>(null)

        /**
         * Runs synchronously without the mutex, so the new root is visible as soon as the call
         * returns. Because the value is a StateFlow, setting an equal value is conflated and emits
         * nothing.
         */
        fun setRoot(root: SystemBarThemeSource?) {
            logger.d { "setRoot($root) started..." }
            this.root.value = root
            logger.d { "setRoot($root) finished" }
        }

        fun setTrayState(open: Boolean) {
            logger.d { "setTrayState($open)" }
            coroutineScope.launch {
                mutex.withLock {
                    if (open) {
                        drawerState.open()
                    } else {
                        drawerState.close()
                    }
                }
            }
        }

        /**
         * A non-null scene is stored before onLayoutCreated is called on it. A null scene first
         * waits for the drawer to close and only then clears the scene, so the drawer keeps its
         * content until it is closed.
         */
        fun setTrayScene(scene: TraySceneViewModel?) {
            logger.d { "setTrayScene($scene)" }
            coroutineScope.launch {
                mutex.withLock {
                    if (scene != null) {
                        trayScene.value = scene
                        scene.onLayoutCreated()
                    } else {
                        drawerState.close()
                        trayScene.value = null
                    }
                }
            }
        }

        /**
         * Stored without the mutex. content passes the current value to renderLoadingOverlay on
         * each composition.
         */
        fun setLoadingIndicator(indicator: OverlayState?) {
            logger.d { "setLoadingIndicator($indicator)" }
            loadingIndicator.value = indicator
        }
    }
}
