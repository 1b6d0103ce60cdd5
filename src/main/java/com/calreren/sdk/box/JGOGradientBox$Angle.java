package com.calreren.sdk.box;

/**
 * The direction of a linear gradient, named from where it starts to where it ends.
 */
public enum JGOGradientBox$Angle {
    GRADIENT_ANGLE_TOPLEFT_BOTTOMRIGHT,
    GRADIENT_ANGLE_BOTTOMLEFT_TOPRIGHT,
    GRADIENT_ANGLE_TOPRIGHT_BOTTOMLEFT,
    GRADIENT_ANGLE_BOTTOMRIGHT_TOP_LEFT,
    GRADIENT_ANGLE_UP,
    GRADIENT_ANGLE_RIGHT,
    GRADIENT_ANGLE_LEFT,
    GRADIENT_ANGLE_DOWN
}
