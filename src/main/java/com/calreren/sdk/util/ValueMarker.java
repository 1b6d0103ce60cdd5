/*
 * Memberless marker interface that declares no methods for implementers to provide.
 */
package com.calreren.sdk.util;

public interface ValueMarker {}
