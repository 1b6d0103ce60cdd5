package com.calreren.sdk.infra;

import java.util.ArrayList;

/**
 * The app's extensions, built on the Android extension context. They are asked in the order they
 * were added.
 */
public final class JGOAndroidExtensions extends JGOAggregateExtension implements JGOExtension {
    public final AndroidExtensionContext context;

    public JGOAndroidExtensions(AndroidExtensionContext context) {
        super(new ArrayList<>());
        this.context = context;
    }
}
