/*
 * An immutable set of four float edges (left, top, right and bottom) compared by value;
 * EdgesFactory builds them from box margins.
 */
package com.calreren.sdk.ui;

public final class JGOEdges {
    /**
     * EdgesFactory's methods are static, so this instance only offers a companion-style access
     * path to them.
     */
    public static final EdgesFactory Companion = new EdgesFactory();
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public JGOEdges(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 over floatToIntBits, consistent with equals, where NaN matches NaN and
        // 0.0 differs from -0.0.
        int result = Float.floatToIntBits(left) * 31;
        result = (Float.floatToIntBits(top) + result) * 31;
        result = (Float.floatToIntBits(right) + result) * 31;
        return Float.floatToIntBits(bottom) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("JGOEdges(left=").append(left).append(", top=").append(top)
                .append(", right=").append(right).append(", bottom=").append(bottom).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JGOEdges)) {
            return false;
        }
        JGOEdges other = (JGOEdges) o;
        // Float.compare is used instead of ==, so equal instances always have equal hash codes.
        if (Float.compare(left, other.left) != 0) {
            return false;
        }
        if (Float.compare(top, other.top) != 0) {
            return false;
        }
        if (Float.compare(right, other.right) != 0) {
            return false;
        }
        return Float.compare(bottom, other.bottom) == 0;
    }
}
