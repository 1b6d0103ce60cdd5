/*
 * A layout given by fixed float position and size plus padding edges, with value equality across
 * all five fields.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;

public final class AbsoluteLayout extends Layout {

    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final JGOEdges padding;

    public AbsoluteLayout(float mX, float mY, float mWidth, float mHeight, JGOEdges padding) {
        this.x = mX;
        this.y = mY;
        this.width = mWidth;
        this.height = mHeight;
        this.padding = padding;
    }

    @Override
    public JGOEdges getPadding() {
        return padding;
    }

    @Override
    public int hashCode() {
        // Float.hashCode returns the same value as floatToIntBits, so all four floats are hashed
        // alike. Each step multiplies by 31, and padding's hash is added last without a
        // multiplier.
        int result = Float.floatToIntBits(x) * 31;
        result = (result + Float.hashCode(y)) * 31;
        result = (result + Float.hashCode(width)) * 31;
        result = (result + Float.hashCode(height)) * 31;
        return padding.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AbsoluteLayout)) return false;
        AbsoluteLayout that = (AbsoluteLayout) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // the bit-based hashCode, so equal layouts always hash alike.
        if (Float.compare(this.x, that.x) != 0) return false;
        if (Float.compare(this.y, that.y) != 0) return false;
        if (Float.compare(this.width, that.width) != 0) return false;
        if (Float.compare(this.height, that.height) != 0) return false;
        if (!Intrinsics.areEqual(this.padding, that.padding)) return false;
        return true;
    }

    @Override
    public String toString() {
        return "AbsoluteLayout(" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", padding=" + padding +
                ')';
    }

    public static final AbsoluteLayoutCompanion Companion = new AbsoluteLayoutCompanion();
}
