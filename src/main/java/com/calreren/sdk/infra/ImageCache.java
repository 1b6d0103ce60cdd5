package com.calreren.sdk.infra;

/**
 * The cache of loaded images, filled through the image loader.
 */
public final class ImageCache {
    public final coil.a_2 imageLoader;
    public final Logger3 logger;

    public ImageCache(coil.a_2 imageLoader, Logger3 logger) {
        this.imageLoader = imageLoader;
        this.logger = logger;
    }
}
