package com.calreren.sdk.box;

/**
 * How an animation's progress follows time.
 */
public enum JGOAnimator$AnimateEasing {
    LINEAR
}
