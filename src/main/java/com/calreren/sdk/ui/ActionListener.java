/*
 * Declares no members of its own and only extends UiNode.
 */
package com.calreren.sdk.ui;

public interface ActionListener extends UiNode
{
}
