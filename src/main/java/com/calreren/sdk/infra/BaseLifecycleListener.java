/*
 * Gives JGOAppCycleListener empty bodies, so a subclass such as AppInteractionState overrides only
 * the events it tracks.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.api.JGOAppCycleListener;

/**
 * A lifecycle listener that ignores every event; subclasses override the ones they act on.
 */
public abstract class BaseLifecycleListener implements JGOAppCycleListener {
    @Override
    public void onAppStarted() {
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onViewStarted() {
    }

    @Override
    public void onViewResumed() {
    }

    @Override
    public void onContentResumed() {
    }

    @Override
    public void onViewPaused() {
    }

    @Override
    public void onViewStopped() {
    }

    /**
     * Subclasses reset their foreground state here once no view is started, as AppInteractionState
     * does.
     */
    @Override
    public void onAllViewsStopped() {
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onClearAppData() {
    }
}
