package com.calreren.sdk.util;

/**
 * The type services take their threads as; android.CoroutineDispatchers is the implementation.
 */
public interface Marker {}
