/*
 * Derives a layout from a box. Width and height come from SizeFactory, and the horizontal and
 * vertical gravities come from the types of the box's left and top expressions. The margin comes
 * from the box padding, with border width added on the left and top only, and the padding comes
 * from EdgesFactory. The result is immutable, with value equality over all six fields.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.box.Box;

import kotlin.jvm.internal.Intrinsics;

public final class RelativeLayout extends Layout {

    public final Size width;
    public final Size height;
    public final JGOLayoutGravity horizontal;
    public final JGOLayoutGravity vertical;
    public final JGOEdges margin;
    public final JGOEdges padding;

    public RelativeLayout(Box box) {
        Intrinsics.checkNotNullParameter(box, "box");
        this.width = SizeFactory.create(box.attributes.width);
        this.height = SizeFactory.create(box.attributes.height);
        // A missing expression passes null to the mapper. The gravity it returns must be non-null,
        // or the check after the edges are built throws.
        JGOLayoutGravity horizontal = GravityMapper.toLayoutGravity(box.attributes.left.expression != null ? box.attributes.left.expression.getType() : null);
        JGOLayoutGravity vertical = GravityMapper.toLayoutGravity(box.attributes.top.expression != null ? box.attributes.top.expression.getType() : null);
        // Only the left and top sides add a border width. For example, a left padding of 8 with a
        // border width of 2 gives a left margin of 10, while a right padding of 8 stays 8.
        this.margin = new JGOEdges(((Number)box.padding.left.getValue()).floatValue() + EdgesFactory.getBorderWidth(box.attributes.left), ((Number)box.padding.top.getValue()).floatValue() + EdgesFactory.getBorderWidth(box.attributes.top), ((Number)box.padding.right.getValue()).floatValue(), ((Number)box.padding.bottom.getValue()).floatValue());
        this.padding = EdgesFactory.toEdges(box);
        // These checks run after the margin and padding have been built, so a null gravity fails
        // only once the rest of the work is done.
        Intrinsics.checkNotNullParameter(horizontal, "horizontal");
        Intrinsics.checkNotNullParameter(vertical, "vertical");
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public JGOEdges getPadding() {
        return this.padding;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RelativeLayout)) {
            return false;
        } else {
            RelativeLayout that = (RelativeLayout)other;
            if (!Intrinsics.areEqual(this.width, that.width)) {
                return false;
            } else if (!Intrinsics.areEqual(this.height, that.height)) {
                return false;
            } else if (this.horizontal != that.horizontal) {
                return false;
            } else if (this.vertical != that.vertical) {
                return false;
            } else if (!Intrinsics.areEqual(this.margin, that.margin)) {
                return false;
            } else if (!Intrinsics.areEqual(this.padding, that.padding)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public String toString() {
        return "RelativeLayout(width=" + this.width
                + ", height=" + this.height
                + ", horizontal=" + this.horizontal
                + ", vertical=" + this.vertical
                + ", margin=" + this.margin
                + ", padding=" + this.padding + ")";
    }
    @Override
    public int hashCode() {
        // Chains the six field hashes as h = h * 31 + next, starting from width and ending with
        // padding.
        return (((((this.width.hashCode() * 31 + this.height.hashCode()) * 31 + this.horizontal.hashCode()) * 31 + this.vertical.hashCode()) * 31 + this.margin.hashCode()) * 31 + this.padding.hashCode());
    }

}
