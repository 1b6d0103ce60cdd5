package com.calreren.sdk.ui;

/**
 * The app's view, as the app view model drives it: the root scene, the loading overlay and the
 * tray.
 */
public interface ViewHost {
    void setLoadingIndicator(OverlayState overlayState);

    void setRoot(SystemBarThemeSource systemBarThemeSource);

    void setTrayScene(TraySceneViewModel traySceneViewModel);

    void setTrayState(boolean open);
}
