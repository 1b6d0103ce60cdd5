/*
 * Keeps the Application that bundled files are read through, as a PlatformAssets with no methods
 * of its own.
 */
package com.calreren.sdk.assets;

import android.app.Application;

/**
 * Reads files bundled with the application.
 */
public final class AndroidAssetReader implements PlatformAssets {
    public final Application application;

    public AndroidAssetReader(Application application) {
        this.application = application;
    }
}
