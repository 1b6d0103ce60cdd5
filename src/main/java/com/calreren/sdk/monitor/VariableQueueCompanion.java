package com.calreren.sdk.monitor;

/**
 * The companion of VariableQueue; it holds nothing.
 */
public final class VariableQueueCompanion {}
