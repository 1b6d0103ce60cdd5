/*
 * Holds the four border widths and four border colours of a box as a value type. Equality and
 * hashing cover all eight fields, so two instances with the same widths and colours can stand in
 * for each other as map keys or in change checks.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.util.HexColor;

import java.util.Objects;

public final class JGOBorderParams {
    public static final BorderParamsCompanion Companion = new BorderParamsCompanion();
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final HexColor leftColor;
    public final HexColor topColor;
    public final HexColor rightColor;
    public final HexColor bottomColor;

    public JGOBorderParams(float left, float top, float right, float bottom, HexColor leftColor, HexColor topColor,
            HexColor rightColor, HexColor bottomColor) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.leftColor = leftColor;
        this.topColor = topColor;
        this.rightColor = rightColor;
        this.bottomColor = bottomColor;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using floatToIntBits. This
        // agrees with the Float.compare checks in equals: NaN widths hash alike, and 0.0 and -0.0
        // hash differently.
        int result = Float.floatToIntBits(left) * 31;
        result = (Float.floatToIntBits(top) + result) * 31;
        result = (Float.floatToIntBits(right) + result) * 31;
        result = (Float.floatToIntBits(bottom) + result) * 31;
        // A null colour contributes 0, so instances whose colours are all null still hash without
        // error.
        result = (result + (leftColor == null ? 0 : leftColor.hashCode())) * 31;
        result = (result + (topColor == null ? 0 : topColor.hashCode())) * 31;
        result = (result + (rightColor == null ? 0 : rightColor.hashCode())) * 31;
        return result + (bottomColor != null ? bottomColor.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JGOBorderParams)) {
            return false;
        }
        JGOBorderParams other = (JGOBorderParams) o;
        // Float.compare treats NaN as equal to itself and -0.0 as different from 0.0, unlike ==.
        if (Float.compare(left, other.left) != 0) {
            return false;
        }
        if (Float.compare(top, other.top) != 0) {
            return false;
        }
        if (Float.compare(right, other.right) != 0) {
            return false;
        }
        if (Float.compare(bottom, other.bottom) != 0) {
            return false;
        }
        // Objects.equals makes two null colours equal and a null colour unequal to any colour that
        // is set.
        if (!Objects.equals(leftColor, other.leftColor)) {
            return false;
        }
        if (!Objects.equals(topColor, other.topColor)) {
            return false;
        }
        if (!Objects.equals(rightColor, other.rightColor)) {
            return false;
        }
        if (!Objects.equals(bottomColor, other.bottomColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Lists all eight fields; each colour prints through its own toString, or as null.
        return "JGOBorderParams(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom
                + ", leftColor=" + leftColor + ", topColor=" + topColor + ", rightColor=" + rightColor
                + ", bottomColor=" + bottomColor + ")";
    }
}
