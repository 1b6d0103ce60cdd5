package com.calreren.sdk.android;

/**
 * The companion of JGOFenceTransitionsBroadcastReceiver; it holds nothing.
 */
public final class JGOFenceTransitionsBroadcastReceiverCompanion {}
