package com.calreren.sdk.actiondata;

/**
 * The companion of SetLayerPropertyAction; it holds nothing.
 */
public final class SetLayerPropertyCompanion {}
