package com.calreren.sdk.actiondata;

/**
 * The companion of SetVariableAction; it holds nothing.
 */
public final class SetVariableCompanion {}
