/*
 * Wires the app view's scene, tray, loading overlay, brightness and session sources into a view
 * state. The constructor keeps the collaborators and derives the flows. attach subscribes one
 * handler per flow on a main-dispatcher CoroutineSubscriptionManager and passes the view's
 * listener to the dialogs. detach then cancels every subscription that attach made through that
 * manager.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.android.CoroutineDispatchers;
import com.calreren.sdk.android.ui.AppViewListener;
import com.calreren.sdk.android.ui.compose.ComposeAppViewState;
import com.calreren.sdk.box.PushNotificationHandler;
import com.calreren.sdk.box.SystemBarController;
import com.calreren.sdk.infra.AppPermissions;
import com.calreren.sdk.infra.AppSession;
import com.calreren.sdk.infra.JsBridge;
import com.calreren.sdk.infra.LaunchUriSource;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.MenuHandler;
import com.calreren.sdk.infra.SceneContext;
import com.calreren.sdk.infra.SceneRoot;
import com.calreren.sdk.location.LocationHandler;
import com.calreren.sdk.util.CoroutineSubscriptionManager;
import com.calreren.sdk.util.Marker;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class JGOAppViewModel {
    public final Logger3 logger;
    public final JsBridge platformInfo;
    public final SystemBarController rootLayoutSpec;
    public final TraySceneController notificationTray;
    public final Dialogs dialogs;
    public final ActiveBoxTracker brightnessController;
    public final SceneContext appState;
    public final PushNotificationHandler pushNotifier;
    public final LocationHandler locationHandler;
    public final LaunchUriSource appLifecycle;
    public final AppSession session;
    /**
     * Owns every subscription attach makes; detach cancels them all through it.
     */
    public final CoroutineSubscriptionManager coroutineScope;
    /**
     * The scene root's state flow, which feeds both loadingState and the root subscription.
     */
    public final StateFlow sceneRootState;
    public final Flow loadingState;
    public final StateFlow trayState;
    public final StateFlow trayItems;

    public JGOAppViewModel(Logger3 logger, JsBridge platformInfo, SystemBarController rootLayoutSpec,
            SceneRoot sceneRoot, TraySceneController tray, Dialogs dialogs, OverlayManager loading,
            ActiveBoxTracker brightness, SceneContext appState, Marker threads, PushNotificationHandler pushInteractor,
            LocationHandler locationHandler, AppPermissions appPermissions, MenuHandler menuHandler,
            LaunchUriSource appLifecycle, ScreenMetrics actionContext, AppSession session) {
        this.logger = logger;
        this.platformInfo = platformInfo;
        this.rootLayoutSpec = rootLayoutSpec;
        notificationTray = tray;
        this.dialogs = dialogs;
        brightnessController = brightness;
        this.appState = appState;
        pushNotifier = pushInteractor;
        this.locationHandler = locationHandler;
        this.appLifecycle = appLifecycle;
        this.session = session;
        // Subscriptions run on the main dispatcher, so threads must be a CoroutineDispatchers or
        // construction fails with a ClassCastException.
        coroutineScope = new CoroutineSubscriptionManager(((CoroutineDispatchers) threads).mainDispatcher);
        sceneRootState = sceneRoot.rootSceneState;
        // A read-only view of the overlay's loading state, so no values can be pushed into it
        // through this reference.
        Flow loadingFlow = FlowKt.asStateFlow(loading.state);
        LoadingStateCombiner transform = new LoadingStateCombiner();
        // Emits a new combined value whenever either the loading state or the root scene state
        // changes, once both have emitted a first value.
        loadingState = FlowKt.combine(loadingFlow, sceneRootState, transform);
        // trayState is taken from the tray's layout state and trayItems from its visibility state.
        trayState = tray.layoutState;
        trayItems = tray.visibilityState;
    }

    /**
     * Registers six subscriptions, each wrapping the given view state in a handler: loading
     * indicator, root scene, tray items, tray scene, screen brightness from the tracker's hasBoxes
     * flow, and clearing web data when the session state changes.
     */
    public final void attach(ComposeAppViewState state) {
        coroutineScope.addFlow(new AttachLoadingIndicator(state), loadingState);
        coroutineScope.addFlow(new AttachRoot(state), sceneRootState);
        coroutineScope.addFlow(new AttachTrayState(state), trayItems);
        coroutineScope.addFlow(new AttachTrayScene(state), trayState);
        coroutineScope.addFlow(new AttachScreenBrightness(state), brightnessController.hasBoxes);
        coroutineScope.subscribeStream(session.sessionState, new AttachClearWebData(state));
        // Hands the view's listener to dialogs waiting for one.
        AppViewListener listener = state.viewModel.listener;
        dialogs.currentJob.complete(listener);
    }

    /** Stops the collectors and stream callbacks that attach started. */
    public final void detach() {
        coroutineScope.cancelAll();
    }
}
