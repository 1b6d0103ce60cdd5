package com.calreren.sdk.assets;

/**
 * Where downloaded images and other scene assets are kept.
 */
public interface AssetStore {
}
