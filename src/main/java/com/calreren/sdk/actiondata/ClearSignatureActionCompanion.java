package com.calreren.sdk.actiondata;

/**
 * The companion of ClearSignatureAction; it holds nothing.
 */
public final class ClearSignatureActionCompanion {}
