/*
 * Subscribes a hotspot-suggestion listener to the global box's updates when built with a logger;
 * the token-taking constructor registers nothing.
 */
package com.calreren.sdk.network;

import com.calreren.sdk.android.AndroidHotspotSuggester;
import com.calreren.sdk.box.GlobalBox;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.util.JGOUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HotspotSuggestionRegistrar {
    public HotspotSuggestionRegistrar(GlobalBox globalBox, AndroidHotspotSuggester hotspotSuggester, Logger3 logger) {
        // Fails fast on a null logger before the listener is created and subscribed.
        Intrinsics.checkNotNull(logger, "logger");
        JGOHotspotSuggestionListenerCallback listener = new JGOHotspotSuggestionListenerCallback(globalBox, hotspotSuggester, logger);
        JGOUtils.observeCallback(globalBox.updates, listener);
    }

    public HotspotSuggestionRegistrar(RegistrarToken token) {
    }
}
