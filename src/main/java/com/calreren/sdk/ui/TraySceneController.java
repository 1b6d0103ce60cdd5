/*
 * Controls the scene shown in a tray and remembers the current scene, the tray edge and the width.
 * It publishes a TraySceneViewModel through layoutState and a visibility flag through
 * visibilityState. setRootScene destroys any previous scene, applies the optional width and edge,
 * publishes the new layout and then attaches the scene. destroyRootScene destroys the scene and
 * publishes null. The defaults are the left edge and a width of 200.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.Scene;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.ObserverHolder;
import com.calreren.sdk.report.ReportLogger;
import com.calreren.sdk.util.JGOUtils;

public final class TraySceneController
{
    public final ReportLogger reporter;
    public final Logger3 logger;
    public Scene currentScene;
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> visibilityState;
    public final kotlinx.coroutines.flow.MutableStateFlow layoutState;

    public JGOTray.Edge edge;
    public float width;

    public static final TrayCompanion Companion = new TrayCompanion();

    public TraySceneController(
            final ReportLogger reporter,
            final ObserverHolder observerHolder,
            final Logger3 logger)
    {
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.reporter = reporter;
        this.logger = logger;
        // Registers a lifecycle listener that refers back to this controller with the given
        // observer holder.
        JGOUtils.observeValue(observerHolder, new com.calreren.sdk.android.DispatchingLifecycleListener(this, com.calreren.sdk.android.DispatchingLifecycleListener.Kind.TRAY_SCENE_CONTRONLLER));

        this.visibilityState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.edge = JGOTray.Edge.LEFT;
        this.width = 200.0f;
        this.layoutState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    }

    public final void destroyRootScene()
    {
        DestroyRootSceneName message = DestroyRootSceneName.INSTANCE;
        Logger3.log(this.logger, "JGOTray", message);
        final Scene scene = this.currentScene;
        if (scene != null)
        {
            scene.destroy();
        }
        // Passing null also clears currentScene, so a later setRootScene does not destroy the same
        // scene a second time.
        this.updateLayout(null);
    }

    public final void setVisible(final boolean visible)
    {
        this.visibilityState.setValue(visible);
    }

    public final void updateLayout(final Scene scene)
    {
        // Width and edge are read when the view model is built, so later changes to them only show
        // up on the next updateLayout.
        this.currentScene = scene;
        TraySceneViewModel viewModel = null;
        if (scene != null)
        {
            final BaseViewModel viewModelBase = scene.box.getViewModel();
            // The scene's box must already have a view model, or checkNotNull throws.
            Intrinsics.checkNotNull(viewModelBase);
            viewModel = new TraySceneViewModel(viewModelBase, this.width, this.edge, new RootSceneDisposer(scene));
        }
        this.layoutState.setValue(viewModel);
    }

    public final void setRootScene(final Scene newScene, final Float width, final JGOTray.Edge edge)
    {
        SetRootSceneMessage message;

        Intrinsics.checkNotNullParameter(newScene, "newScene");
        final Scene currentScene = this.currentScene;
        if (currentScene != null)
        {
            currentScene.destroy();
        }
        message = new SetRootSceneMessage(newScene, width, edge);
        Logger3.log(this.logger, "JGOTray", message);
        // A null width or edge keeps the previous value. After a call with width 320, a later call
        // with a null width still lays out at 320.
        if (width != null)
        {
            this.width = width;
        }
        if (edge != null)
        {
            this.edge = edge;
        }
        // The layout is published before attach is called on the new scene.
        this.updateLayout(newScene);
        newScene.attach();
    }
}
