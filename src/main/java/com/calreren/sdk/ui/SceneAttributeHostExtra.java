/*
 * A UiNode subtype that declares no members of its own.
 */
package com.calreren.sdk.ui;

public interface SceneAttributeHostExtra extends UiNode {}
