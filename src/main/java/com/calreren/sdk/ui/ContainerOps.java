/*
 * Declares child handling: clear all children, or add one child.
 */
package com.calreren.sdk.ui;

public interface ContainerOps {
    public void clearChildren();

    public void addChild(UiNode child);
}
