package com.calreren.sdk.box

import androidx.compose.ui.graphics.Color

/** A value a Lottie animation's property takes from the box's property map. */
public sealed interface JGOPropertyValue

/** A color property ("Color", "Stroke Color"). */
public data class JGOColorPropertyValue(public val color: Color) : JGOPropertyValue

/** A number property ("Blur Radius", "Corner Radius"). */
public data class JGOFloatPropertyValue(public val value: Float) : JGOPropertyValue
