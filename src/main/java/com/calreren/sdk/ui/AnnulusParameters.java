/*
 * Takes a snapshot of an annulus box's attribute values as plain fields. Numbers are narrowed to
 * float, flags are unboxed, and the color string is parsed, falling back to the default color. The
 * object is immutable and has value equality over all seven fields.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.box.AnnulusBox;
import com.calreren.sdk.util.ColorParser;
import com.calreren.sdk.util.HexColor;
import com.calreren.sdk.util.UiDefaults;

import kotlin.jvm.internal.Intrinsics;

public final class  AnnulusParameters {

    public final float startAngle;
    public final float arc;
    public final float thickness;
    public final boolean roundingStartCap;
    public final boolean roundingEndCap;
    public final float radius;
    public final HexColor color;

    public AnnulusParameters(AnnulusBox annulusBox) {
        Intrinsics.checkNotNullParameter(annulusBox, "annulusBox");
        // getValue yields an Object. It is cast to Number, read as a double and narrowed to float,
        // so a non-numeric value throws ClassCastException and large doubles lose precision.
        float mStartAngle = (float) ((Number)annulusBox.startAngle.getValue()).doubleValue();
        float mArc = (float) ((Number)annulusBox.arc.getValue()).doubleValue();
        float mThickness = (float) ((Number)annulusBox.thickness.getValue()).doubleValue();
        // Unboxing throws NullPointerException if the attribute's value is null.
        boolean mRoundingStartCap = (Boolean) annulusBox.startCapRounding.getValue();
        boolean mRoundingEndCap = (Boolean) annulusBox.endCapRounding.getValue();
        float mRadius = (float) ((Number)annulusBox.radius.getValue()).doubleValue();
        String colorString = (String) annulusBox.color.getValue();
        HexColor mColor = ColorParser.parse(colorString);
        // When the parser gives null, for example for a string it cannot read, the default color
        // is used, so color is never null.
        if (mColor == null) {
            mColor = UiDefaults.DEFAULT_COLOR;
        }

        // This check always passes because of the fallback just above.
        Intrinsics.checkNotNullParameter(mColor, "color");
        this.startAngle = mStartAngle;
        this.arc = mArc;
        this.thickness = mThickness;
        this.roundingStartCap = mRoundingStartCap;
        this.roundingEndCap = mRoundingEndCap;
        this.radius = mRadius;
        this.color = mColor;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(startAngle) * 31;
        result = (result + Float.hashCode(arc)) * 31;
        result = (result + Float.hashCode(thickness)) * 31;
        // Each flag adds 1 when true and 0 when false before the next multiply by 31.
        result = (result + (this.roundingStartCap ? 1 : 0)) * 31;
        result = (result + (this.roundingEndCap ? 1 : 0)) * 31;
        result = (result + Float.hashCode(radius)) * 31;
        return this.color.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AnnulusParameters)) {
            return false;
        } else {
            AnnulusParameters that = (AnnulusParameters)other;
            // Float.compare is used so that NaN values compare equal, keeping equals consistent
            // with the bit-based hashCode.
            if (Float.compare(this.startAngle, that.startAngle) != 0) {
                return false;
            } else if (Float.compare(this.arc, that.arc) != 0) {
                return false;
            } else if (Float.compare(this.thickness, that.thickness) != 0) {
                return false;
            } else if (this.roundingStartCap != that.roundingStartCap) {
                return false;
            } else if (this.roundingEndCap != that.roundingEndCap) {
                return false;
            } else if (Float.compare(this.radius, that.radius) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.color, that.color)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public String toString() {
        return "JGOAnnulusParameters(mStartAngle=" + this.startAngle
                + ", mArc=" + this.arc
                + ", thickness=" + this.thickness
                + ", roundingStartCap=" + this.roundingStartCap
                + ", roundingEndCap=" + this.roundingEndCap
                + ", radius=" + this.radius
                + ", color=" + this.color + ")";
    }
}
