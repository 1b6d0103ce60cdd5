package com.calreren.sdk.report;

/**
 * Marks an analytics event (custom, login or screen view) that is handed to the analytics
 * extensions.
 */
public interface ActionInstance {
}
