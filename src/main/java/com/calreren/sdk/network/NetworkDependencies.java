/*
 * Bundles an action queue, a scene root, persistent settings and app permissions for use by
 * network code.
 */
package com.calreren.sdk.network;

import com.calreren.sdk.infra.AppPermissions;
import com.calreren.sdk.infra.JGOActionQueue;
import com.calreren.sdk.infra.SceneRoot;
import com.calreren.sdk.persistent.PersistentSettings;

public class NetworkDependencies {
    public final JGOActionQueue environment;
    public final SceneRoot clock;
    /**
     * When NetworkHeaders builds headers, it reads the push token from preferences and the
     * notification access level from connectivityState.
     */
    public final PersistentSettings preferences;
    public final AppPermissions connectivityState;

    public NetworkDependencies(JGOActionQueue actionQueue, SceneRoot sceneRoot, PersistentSettings settings, AppPermissions appPermissions) {
        this.environment = actionQueue;
        this.clock = sceneRoot;
        this.preferences = settings;
        this.connectivityState = appPermissions;
    }
}
