/*
 * A sub-interface of UiNode that declares no members of its own.
 */
package com.calreren.sdk.ui;

public interface SpacerNode extends UiNode {}
