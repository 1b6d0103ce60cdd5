/*
 * Declares a marker interface extending UiNode with no members of its own.
 */
package com.calreren.sdk.ui;

public interface Observer2 extends UiNode {
}
