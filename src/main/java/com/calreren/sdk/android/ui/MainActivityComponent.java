/*
 * Builds the main activity's UI objects from the app container and the view model in dependency
 * order. The scanners feed the dialog renderer, the renderer feeds the compose layout, and the
 * layout goes into the controller. Only the controller is kept. The container's activity
 * interactor is handed to the scanners, the renderer, the layout and the controller, so each of
 * them acts on the same activity binding.
 */
package com.calreren.sdk.android.ui;

import kotlin.jvm.internal.Intrinsics;

import com.calreren.sdk.android.JGOAndroidScanners;
import com.calreren.sdk.android.ui.compose.JGOMainComposeLayout;
import com.calreren.sdk.infra.AppContainer;
import com.calreren.sdk.infra.AppContainer2;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.ui.JGOAppViewModel;

public final class MainActivityComponent {
    public static final MainActivityComponentCompanion Companion = new MainActivityComponentCompanion();
    public final MainActivityController controller;

    /**
     * enabled goes only to the compose layout.
     */
    public MainActivityComponent(AppContainer2 appContainer2, JGOAppViewModel jGOAppViewModel, JGOMainActivity jGOMainActivity, boolean enabled) {
        Intrinsics.checkNotNullParameter(jGOAppViewModel, "root");
        Intrinsics.checkNotNullParameter(jGOMainActivity, "activity");
        JGOAndroidScanners barcodeScanner = new JGOAndroidScanners(jGOMainActivity, appContainer2.activityInteractor, jGOAppViewModel.logger);
        AppContainer config = appContainer2.config;
        JGODialogRenderer jGODialogRenderer = new JGODialogRenderer(jGOMainActivity, jGOAppViewModel.logger, barcodeScanner, config.taskRunner, appContainer2.activityInteractor, appContainer2.networkManager, config.androidExtensions);
        JGOMainComposeLayout jGOMainComposeLayout = new JGOMainComposeLayout(jGOMainActivity, jGOAppViewModel, appContainer2.systemSettingsHelper, appContainer2.activityInteractor, appContainer2.notificationsManager, config.platformInfo, appContainer2.permissions, appContainer2.settings.layoutConfig.value, enabled, jGODialogRenderer);
        coil.a_2 imageLoader = coil.a_2.a;
        PermissionController permissions = appContainer2.uiHelper;
        Logger3 logger = jGOAppViewModel.logger;
        // This log is written before the controller is built, because the controller's constructor
        // rebinds the interactor and sets up the window.
        logger.log("JGOMainActivityComponent", null, () -> "created");
        this.controller = new MainActivityController(appContainer2.activityInteractor, jGOAppViewModel, jGOMainActivity, imageLoader, appContainer2.usbManager, permissions, jGOMainComposeLayout, jGOAppViewModel.logger);
    }
}
