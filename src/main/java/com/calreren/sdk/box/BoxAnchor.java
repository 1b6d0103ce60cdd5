package com.calreren.sdk.box;

/**
 * The point of a box that its anchor attribute refers to.
 */
public final class BoxAnchor {
}
