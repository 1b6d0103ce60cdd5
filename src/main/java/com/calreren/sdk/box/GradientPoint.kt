package com.calreren.sdk.box

/** A point a gradient is placed by, such as a radial gradient's center. */
public interface GradientPoint

/** A point in the box's coordinates. */
public data class Point(@JvmField public val x: Float, @JvmField public val y: Float) : GradientPoint
