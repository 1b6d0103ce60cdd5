package com.calreren.sdk.network;

/**
 * Declares no methods, so any class can implement it without extra code.
 */
public interface NetworkEventListener {
}
