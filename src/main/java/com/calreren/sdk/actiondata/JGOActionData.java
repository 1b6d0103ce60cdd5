package com.calreren.sdk.actiondata;

/**
 * Marks the holders of an action's constants (parameter positions, modes).
 */
public interface JGOActionData {}
