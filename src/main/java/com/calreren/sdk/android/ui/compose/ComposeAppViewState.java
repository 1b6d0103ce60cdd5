/*
 * Holds the Compose-observed state of the main screen and applies the view host's requests to that
 * state and to the activity window. Root, tray scene, tray-open flag and loading indicator are
 * snapshot states that the UI reads, and each setter logs its call. Setting a root scene does
 * several things in turn: it locks the orientation, reconciles the landscape flag, commits
 * autofill, releases a waiting activity-result continuation, cancels that scene's notifications
 * and themes the system bars. A splash only themes the bars and sets the window background. Tray
 * changes run as coroutines in the given scope.
 */
package com.calreren.sdk.android.ui.compose;

import android.app.Activity;
import android.os.Build;
import android.view.autofill.AutofillManager;

import androidx.compose.material.DrawerValue;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.SnapshotStateKt;
import com.calreren.sdk.R;
import com.calreren.sdk.android.ActivityEnvironment;
import com.calreren.sdk.android.JGOAndroidDisplay;
import com.calreren.sdk.android.SystemBarThemer;
import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.android.notifications.BaseNotificationManager;
import com.calreren.sdk.android.notifications.NotificationsHandler;
import com.calreren.sdk.android.ui.JGOMainActivity;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.SystemBarController;
import com.calreren.sdk.box.params.JGOOrientationType;
import com.calreren.sdk.infra.ActivityResultInteractor;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.monitor.ValueMonitor;
import com.calreren.sdk.ui.HiddenState;
import com.calreren.sdk.ui.JGOAppViewModel;
import com.calreren.sdk.ui.OverlayState;
import com.calreren.sdk.ui.RootSceneViewModel;
import com.calreren.sdk.ui.SplashConfig;
import com.calreren.sdk.ui.SystemBarTheme;
import com.calreren.sdk.ui.SystemBarThemeSource;
import com.calreren.sdk.ui.TraySceneViewModel;
import com.calreren.sdk.ui.ViewHost;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.CoroutineScope;

public final class ComposeAppViewState implements ViewHost {
    public final CoroutineScope scope;
    public final kotlinx.coroutines.sync.Mutex mutex;
    public final androidx.compose.material.fork.DrawerState drawerState;
    public final ParcelableSnapshotMutableState root;
    /**
     * Starts empty. setTrayScene passes new scenes to ComposeAppViewStateTray rather than writing
     * this state directly.
     */
    public final ParcelableSnapshotMutableState trayScene;
    /**
     * Tracks whether a tray scene is set, separately from drawerState.
     */
    public final ParcelableSnapshotMutableState trayOpen;
    public final ParcelableSnapshotMutableState loadingIndicator;
    public final JGOMainComposeLayout viewModel;

    public ComposeAppViewState(JGOMainComposeLayout jGOMainComposeLayout, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.viewModel = jGOMainComposeLayout;
        this.scope = scope;
        // Structural equality means that writing a value equal to the current one does not notify
        // readers.
        this.root = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.trayScene = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.trayOpen = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.loadingIndicator = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(HiddenState.instance, SnapshotStateKt.structuralEqualityPolicy());
        // The drawer starts closed, matching trayOpen's initial false.
        this.drawerState = new androidx.compose.material.fork.DrawerState(DrawerValue.Closed);
        this.mutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    }

    @Override // com.calreren.sdk.ui.ViewHost
    public final void setLoadingIndicator(OverlayState overlayState) {
        Intrinsics.checkNotNullParameter(overlayState, "indicator");
        Logger3.debug(this.viewModel.logger, "JGOMainComposeLayout", () -> "setLoadingIndicator(" + overlayState + ")");
        this.loadingIndicator.setValue(overlayState);
    }

    @Override // com.calreren.sdk.ui.ViewHost
    public final void setRoot(SystemBarThemeSource systemBarThemeSource) {
        Logger3.debug(this.viewModel.logger, "JGOMainComposeLayout", () -> "setRoot(" + systemBarThemeSource + ")");
        boolean isRootScene = systemBarThemeSource instanceof RootSceneViewModel;
        JGOMainActivity jGOMainActivity = this.viewModel.activity;
        if (isRootScene) {
            RootSceneViewModel rootSceneViewModel = (RootSceneViewModel) systemBarThemeSource;
            JGOOrientationType jGOOrientationType = rootSceneViewModel.orientationLock;
            Intrinsics.checkNotNullParameter(jGOMainActivity, "<this>");
            Intrinsics.checkNotNullParameter(jGOOrientationType, "orientationLock");
            // SCREEN_ORIENTATION_SENSOR_LANDSCAPE, FULL_SENSOR and SENSOR_PORTRAIT
            int i;
            // The cases cover every orientation lock; the default branch only guards against an
            // enum value added later.
            switch (jGOOrientationType) {
                case LANDSCAPE:
                    i = 6;
                    break;
                case ANY:
                    i = 10;
                    break;
                case PORTRAIT:
                    i = 7;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            jGOMainActivity.setRequestedOrientation(i);
            JGOAppViewModel jGOAppViewModel = this.viewModel.appViewModel;
            jGOAppViewModel.getClass();
            Intrinsics.checkNotNullParameter(jGOOrientationType, "orientation");
            SystemBarController systemBarController = jGOAppViewModel.rootLayoutSpec;
            systemBarController.getClass();
            ValueMonitor landscapeMonitor = systemBarController.landscapeMonitor;
            boolean orientationMismatch = true;
            if (coil.a_2.I(landscapeMonitor.value()) ? jGOOrientationType != JGOOrientationType.PORTRAIT : jGOOrientationType != JGOOrientationType.LANDSCAPE) {
                orientationMismatch = false;
            }
            if (orientationMismatch) {
                systemBarController.setLandscape(!coil.a_2.I(landscapeMonitor.value()));
            }
            // Clearing the background drops a splash drawable left by an earlier setRoot, so the
            // root scene draws on its own.
            jGOMainActivity.getWindow().setBackgroundDrawable(null);
        } else if (systemBarThemeSource instanceof SplashConfig) {
            SystemBarThemer displayCompanion = JGOAndroidDisplay.Companion;
            SystemBarTheme statusBarTheme = systemBarThemeSource.getStatusBarTheme();
            SystemBarTheme navigationBarTheme = systemBarThemeSource.getNavigationBarTheme();
            displayCompanion.getClass();
            SystemBarThemer.applySystemBarThemes(jGOMainActivity, statusBarTheme, navigationBarTheme);
            // The splash composite stays as the window background until a later root scene clears
            // it.
            jGOMainActivity.getWindow().setBackgroundDrawableResource(R.drawable.jgo_splash_composite);
        }
        // The state is written after the window is prepared and before onLayoutCreated, so the
        // scene is already current when its callback runs.
        this.root.setValue(systemBarThemeSource);
        if (isRootScene) {
            RootSceneViewModel rootSceneViewModel2 = (RootSceneViewModel) systemBarThemeSource;
            rootSceneViewModel2.onLayoutCreated.invoke();
            JGOMainComposeLayout jGOMainComposeLayout = this.viewModel;
            ActivityEnvironment activityEnvironment = jGOMainComposeLayout.autofill;
            if (Build.VERSION.SDK_INT >= 26) {
                AutofillManager systemService = null;
                // The bound activity's AutofillManager is preferred. Without a bound activity, the
                // application context supplies it, and a null there fails the not-null check.
                Activity activity = activityEnvironment.activityInteractor.activity;
                if (activity != null) {
                    systemService = activity.getSystemService(AutofillManager.class);
                }
                if (systemService == null) {
                    Object systemService2 = activityEnvironment.appContext.getSystemService(AutofillManager.class);
                    Intrinsics.checkNotNullExpressionValue(systemService2, "getSystemService(...)");
                    systemService = (AutofillManager) systemService2;
                }
                // Committing ends the current autofill context, so values entered on the previous
                // scene can be offered for saving.
                systemService.commit();
            } else {
                activityEnvironment.getClass();
            }
            ActivityResultInteractor activityInteractor = jGOMainComposeLayout.activityInteractor;
            MutexLock lock = activityInteractor.lock;
            // The lock guards pendingContinuation, and the finally block releases it even if
            // resuming throws.
            lock.lock();
            try {
                kotlinx.coroutines.CancellableContinuation pendingContinuation = activityInteractor.pendingContinuation;
                if (pendingContinuation != null) {
                    // A waiting activity-result call resumes with null once a root scene is set.
                    // The field is then cleared under the same lock, so it cannot be resumed
                    // twice.
                    pendingContinuation.resumeWith(null);
                }
                activityInteractor.pendingContinuation = null;
            } finally {
                lock.unlock();
            }
            NotificationsHandler jGONotificationsHandler = jGOMainComposeLayout.firebaseMessaging;
            jGONotificationsHandler.getClass();
            SceneId sceneId = rootSceneViewModel2.templateId;
            Intrinsics.checkNotNullParameter(sceneId, "sceneId");
            NotificationsHandler.Companion.getClass();
            // The tag joins the scene id and the content id, so only notifications for this exact
            // scene and content match.
            String str = "scene:" + sceneId + "+content:" + rootSceneViewModel2.contentId;
            BaseNotificationManager baseNotificationManager = jGONotificationsHandler.notificationManager;
            // Each id registered under the tag is cancelled; an empty set cancels nothing.
            for (Integer notificationId : (Set<Integer>) baseNotificationManager.getIdsForTag(str)) {
                baseNotificationManager.cancelNotification(notificationId.intValue(), str);
            }
            SystemBarThemer displayCompanion2 = JGOAndroidDisplay.Companion;
            SystemBarTheme statusBarTheme2 = systemBarThemeSource.getStatusBarTheme();
            SystemBarTheme navigationBarTheme2 = systemBarThemeSource.getNavigationBarTheme();
            displayCompanion2.getClass();
            // Root-scene bars are themed last, after the scene state, its callback and the cleanup
            // above.
            SystemBarThemer.applySystemBarThemes(jGOMainActivity, statusBarTheme2, navigationBarTheme2);
        } else {
            boolean isSplash = systemBarThemeSource instanceof SplashConfig;
        }
    }

    @Override // com.calreren.sdk.ui.ViewHost
    public final void setTrayScene(TraySceneViewModel traySceneViewModel) {
        Logger3.debug(this.viewModel.logger, "JGOMainComposeLayout", () -> "setTrayScene(" + traySceneViewModel + ")");
        // The flag is set at once, before the coroutine runs, so readers see open or closed
        // straight away; a null scene means closed.
        this.trayOpen.setValue(Boolean.valueOf(traySceneViewModel != null));
        // The scene itself is applied later, on the scope, by ComposeAppViewStateTray.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> ComposeAppViewStateTray.applyTrayScene(this, traySceneViewModel, c));
    }

    @Override // com.calreren.sdk.ui.ViewHost
    public final void setTrayState(boolean open) {
        Logger3.debug(this.viewModel.logger, "JGOMainComposeLayout", () -> "setTrayState(" + open + ")");
        // Only the drawer change is launched here; trayOpen is left as it is.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> ComposeAppViewStateTray.applyTrayState(this, open, c));
    }
}
