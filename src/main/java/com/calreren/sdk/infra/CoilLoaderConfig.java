package com.calreren.sdk.infra;

/**
 * The Coil image loader that Compose images load with, as the host hands it to the main layout.
 */
public final class CoilLoaderConfig {
    public final coil.ImageLoader value;

    public CoilLoaderConfig(coil.ImageLoader value) {
        this.value = value;
    }
}
