package com.calreren.sdk.box;

/**
 * Companion of SceneAudioPlayer; it holds nothing.
 */
public final class SceneAudioPlayerCompanion {
}
