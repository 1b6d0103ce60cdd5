package com.calreren.sdk.persistent;

/**
 * Settings of the whole app rather than of one property, such as the active property's code.
 */
public interface GlobalSettings {
}
