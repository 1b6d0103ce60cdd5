package com.calreren.sdk.ui;

/**
 * Companion of InteractionTracker
 */
public final class InteractionCompanion {}
