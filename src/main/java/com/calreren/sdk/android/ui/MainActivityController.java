/*
 * Binds the main activity to the shared activity interactor and keeps the app view model in step
 * with the window. Orientation, density and font scale go into rootLayoutSpec, and incoming
 * intents become ParsedUri values for the app lifecycle. The constructor binds the activity,
 * refreshes platform info, updates display metrics and configures the window, in that order. That
 * order makes the interactor point at the new activity before the refresh and the metrics update
 * run.
 */
package com.calreren.sdk.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Window;

import androidx.core.view.WindowCompat;

import kotlin.jvm.internal.Intrinsics;

import com.calreren.sdk.android.JGOUsbAccessoryHandler;
import com.calreren.sdk.android.ui.compose.JGOMainComposeLayout;
import com.calreren.sdk.infra.ActivityResultInteractor;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.ParsedUri;
import com.calreren.sdk.ui.JGOAppViewModel;

public final class MainActivityController {
    public static final MainActivityControllerCompanion Companion = new MainActivityControllerCompanion();
    public final JGOMainActivity activity;
    public final ActivityResultInteractor activityInteractor;
    public final JGOAppViewModel appViewModel;
    public final JGOMainComposeLayout composeLayout;
    public final PermissionController permissions;
    public final JGOUsbAccessoryHandler settings;
    public final coil.a_2 imageLoader;
    public boolean ready;
    public final Logger3 logger;

    public MainActivityController(ActivityResultInteractor activityInteractor, JGOAppViewModel appViewModel, JGOMainActivity activity, coil.a_2 imageLoader, JGOUsbAccessoryHandler usbAccessoryHandler, PermissionController permissions, JGOMainComposeLayout composeLayout, Logger3 logger) {
        Intrinsics.checkNotNullParameter(activityInteractor, "activityInteractor");
        Intrinsics.checkNotNullParameter(appViewModel, "appViewModel");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.activityInteractor = activityInteractor;
        this.appViewModel = appViewModel;
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.settings = usbAccessoryHandler;
        this.permissions = permissions;
        this.composeLayout = composeLayout;
        this.logger = logger;
        logger.log("w", null, () -> "init " + activity);
        // Start callbacks fire only when the interactor moves to a different activity; building a
        // second controller for the same instance dispatches nothing.
        if (activityInteractor.activity != activity) {
            activityInteractor.activity = activity;
            activityInteractor.onStartCallbacks.dispatch(activity);
        }
        appViewModel.platformInfo.refresh();
        updateDisplayMetrics();
        configureWindow();
    }

    public final void handleIntent(Intent intent) {
        ParsedUri parsedUri;
        // A null intent and an intent without data both lead to handleUri(null), so the lifecycle
        // hears about every handled intent.
        Uri data = intent != null ? intent.getData() : null;
        if (data != null) {
            Companion.getClass();
            String scheme = data.getScheme();
            String host = data.getHost();
            String encodedQuery = data.getEncodedQuery();
            String fragment = data.getFragment();
            // The full string keeps the whole URI, including its path, which is not split into a
            // separate field.
            String uri = data.toString();
            Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
            parsedUri = new ParsedUri(scheme, host, encodedQuery, fragment, uri);
        } else {
            parsedUri = null;
        }
        this.appViewModel.appLifecycle.handleUri(parsedUri);
    }

    /**
     * A link that names a scene, reaching the running app, opens it as a cold start does: the
     * startup runs again and stacks the linked scene over the home scene.
     */
    public final void openLinkedScene(Intent intent) {
        if (intent.getData() != null && this.appViewModel.appLifecycle.getHasSceneParams()) {
            this.appViewModel.platformInfo.openLaunchUri();
        }
    }

    public final void configureWindow() {
        JGOMainActivity jGOMainActivity = this.activity;
        Window window = jGOMainActivity.getWindow();
        // SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_ALWAYS_HIDDEN
        window.setSoftInputMode(19);
        if (Build.VERSION.SDK_INT >= 30) {
            // With decor fitting off, content draws behind the system bars, and the layout
            // receives the insets instead of the window padding for them.
            WindowCompat.setDecorFitsSystemWindows(window, false);
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        // Cutout modes exist from API 28. Short-edges lets the window extend into a cutout on the
        // short sides of the screen.
        if (Build.VERSION.SDK_INT >= 28) {
            window.getAttributes().layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    public final void updateDisplayMetrics() {
        JGOMainActivity jGOMainActivity = this.activity;
        boolean isLandscape = true;
        // 2 is Configuration.ORIENTATION_LANDSCAPE, so portrait, square and undefined all count as
        // not landscape.
        if (jGOMainActivity.getResources().getConfiguration().orientation != 2) {
            isLandscape = false;
        }
        JGOAppViewModel jGOAppViewModel = this.appViewModel;
        jGOAppViewModel.rootLayoutSpec.setLandscape(isLandscape);
        Float valueOf = Float.valueOf(jGOMainActivity.getResources().getDisplayMetrics().density);
        // Density and font scale are pushed on every call. For example, after a display change a
        // density of 2.75 and a font scale of 1.3 reach rootLayoutSpec.
        jGOAppViewModel.rootLayoutSpec.density.update(valueOf, true, true);
        Float valueOf2 = Float.valueOf(jGOMainActivity.getResources().getConfiguration().fontScale);
        jGOAppViewModel.rootLayoutSpec.fontScale.update(valueOf2, true, true);
    }
}
