package com.calreren.sdk;

/**
 * Options the host application may hand the SDK at start; the app passes none (null), and the
 * delegate reads nothing from them.
 */
public final class SdkOptions {
}
