package com.calreren.sdk.infra;

import com.calreren.sdk.persistent.PersistentSettings;
import com.calreren.sdk.property.JGOPropertyManager;

/**
 * Holds what the deep-link handler needs to launch scenes: the property manager, the session
 * tracker and the settings the launch reads and writes.
 */
public final class Launcher {
    public final JGOPropertyManager propertyManager;
    public final SessionTracker sessionTracker;
    public final PersistentSettings settings;
    public final PersistentSettings cacheSettings;

    public Launcher(JGOPropertyManager propertyManager, SessionTracker sessionTracker, PersistentSettings settings, PersistentSettings cacheSettings) {
        this.propertyManager = propertyManager;
        this.sessionTracker = sessionTracker;
        this.settings = settings;
        this.cacheSettings = cacheSettings;
    }
}
