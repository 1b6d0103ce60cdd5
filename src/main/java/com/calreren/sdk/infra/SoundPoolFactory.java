package com.calreren.sdk.infra;

/**
 * Makes the sound pools that scene audio plays from.
 */
public interface SoundPoolFactory {
}
