package com.calreren.sdk.infra;

/**
 * The companion of SceneContext; it holds nothing.
 */
public final class SceneContextCompanion {}
