package com.calreren.sdk.api;

/**
 * Receives the app's lifecycle: app start, the activity's views (created, started, resumed,
 * paused, stopped, destroyed), all views stopped, content resumed, and app data cleared.
 */
public interface JGOAppCycleListener {
    void onAppStarted();

    void onViewCreated();

    void onViewStarted();

    void onViewResumed();

    void onContentResumed();

    void onViewPaused();

    void onViewStopped();

    void onAllViewsStopped();

    void onViewDestroyed();

    void onClearAppData();
}
