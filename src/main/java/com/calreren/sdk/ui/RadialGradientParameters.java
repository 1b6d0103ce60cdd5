/*
 * Holds the values of a radial gradient as an immutable value: start and end colors, a start point
 * and a radius. equals, hashCode and toString all cover every field.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.GradientPoint;
import com.calreren.sdk.util.HexColor;

public final class RadialGradientParameters
{
    public final HexColor startColor;
    public final HexColor endColor;
    public final GradientPoint start;
    public final float radius;

    public RadialGradientParameters(final HexColor startColor, final HexColor endColor, final GradientPoint start, final float radius)
    {
        this.startColor = startColor;
        this.endColor = endColor;
        this.start = start;
        this.radius = radius;
    }

    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("JGORadialGradientParameters(startColor=");
        sb.append(this.startColor);
        sb.append(", endColor=");
        sb.append(this.endColor);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", radius=");
        sb.append(this.radius);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode()
    {
        // Chains the three object hashes with multiplier 31 and adds the radius bits.
        // floatToIntBits agrees with Float.compare in equals, so 0.0f and -0.0f differ and NaN
        // radii hash the same.
        return ((this.startColor.hashCode() * 31 + this.endColor.hashCode()) * 31 + this.start.hashCode()) * 31 + Float.floatToIntBits(this.radius);
    }

    public boolean equals(final Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadialGradientParameters)) {
            return false;
        }
        final RadialGradientParameters instance = (RadialGradientParameters)other;
        if (!Intrinsics.areEqual(this.startColor, instance.startColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endColor, instance.endColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.start, instance.start)) {
            return false;
        }
        // Radius uses Float.compare rather than ==, so a NaN radius still equals itself and 0.0f
        // does not equal -0.0f.
        return Float.compare(this.radius, instance.radius) == 0;
    }
}
