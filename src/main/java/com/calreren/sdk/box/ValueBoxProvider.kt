package com.calreren.sdk.box

/** Gives actions the state of the app's value boxes. */
public interface ValueBoxProvider
