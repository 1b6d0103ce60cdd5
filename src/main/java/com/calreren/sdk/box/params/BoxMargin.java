package com.calreren.sdk.box.params;

/**
 * The four margin attributes of a box, one per side.
 */
public final class BoxMargin {
    public final NodeAttribute left;
    public final NodeAttribute top;
    public final NodeAttribute right;
    public final NodeAttribute bottom;

    public BoxMargin(NodeAttribute left, NodeAttribute top, NodeAttribute right, NodeAttribute bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
