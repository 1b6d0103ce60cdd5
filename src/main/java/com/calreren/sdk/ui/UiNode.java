/*
 * Root marker interface for UI nodes; it declares no members.
 */
package com.calreren.sdk.ui;

public interface UiNode {}
