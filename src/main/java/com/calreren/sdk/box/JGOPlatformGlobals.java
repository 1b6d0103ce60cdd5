/*
 * Resolves global values from a GlobalBox, letting a platform-specific entry override the plain
 * one, and lets observers subscribe to that store's updates.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.platform.JGOTargetPlatform;
import com.calreren.sdk.util.ObservableSource;
import com.calreren.sdk.util.Observer;
import com.calreren.sdk.util.Subscription;

import java.util.Locale;

public final class JGOPlatformGlobals extends ObservableSource implements PlatformScopedLookup {
    public final GlobalBox store;
    public final JGOTargetPlatform platform;

    public JGOPlatformGlobals(GlobalBox globalBox, JGOTargetPlatform platform) {
        super();
        this.store = globalBox;
        this.platform = platform;
    }

    @Override
    public final Subscription subscribe(Observer observer) {
        // Subscriptions go straight to the store's update stream, and the Subscription returned is
        // the one the store gives back.
        return this.store.getUpdates().subscribe(observer);
    }

    // Prefers the platform-suffixed variant of a global over the plain name.
    public final Object lookup(String str) {
        // Locale.ROOT keeps the upper-casing independent of the device locale. For example, name
        // "color" with platform value "ios" is first looked up as "color_IOS", and only if that
        // resolves to null is "color" tried.
        String upperCase = this.platform.getValue().toUpperCase(Locale.ROOT);
        String key = str + "_" + upperCase;
        ParseContext parseContext = ParseContext.DEFAULT;
        GlobalBox globalBox = this.store;
        Object value = globalBox.resolve(parseContext, key);
        if (value == null) {
            return globalBox.resolve(parseContext, str);
        }
        return value;
    }
}
