/*
 * Base for layouts. Each subclass must supply its padding edges.
 */
package com.calreren.sdk.ui;

public abstract class  Layout {
    public abstract JGOEdges getPadding();

    public static final LayoutCompanion Companion = new LayoutCompanion();
}
