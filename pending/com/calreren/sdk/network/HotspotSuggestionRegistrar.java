package com.calreren.sdk.network;

import com.calreren.sdk.android.AndroidHotspotSuggester;
import com.calreren.sdk.box.GlobalBox;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.util.JGOUtils;

import checks.Preconditions2;

public final class HotspotSuggestionRegistrar {
    public HotspotSuggestionRegistrar(GlobalBox globalBox, AndroidHotspotSuggester hotspotSuggester, Logger3 logger) {
        Preconditions2.checkNotNull(logger, "logger");
        // Only logger is null-checked, but globalBox must also be non-null because its updates are
        // read on the next line.
        JGOHotspotSuggestionListener$1 listener = new JGOHotspotSuggestionListener$1(globalBox, hotspotSuggester, logger);
        JGOUtils.observe(globalBox.updates, listener);
    }

    public HotspotSuggestionRegistrar(RegistrarToken token) {
    }
}
