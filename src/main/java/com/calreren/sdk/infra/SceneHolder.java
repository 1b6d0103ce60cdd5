package com.calreren.sdk.infra;

import com.calreren.sdk.box.Scene;

/**
 * The root scene on screen, kept by the scene root as it changes; null while none is set.
 */
public final class SceneHolder {
    public volatile Scene current;
}
