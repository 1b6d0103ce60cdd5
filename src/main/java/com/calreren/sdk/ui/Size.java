package com.calreren.sdk.ui;

/**
 * Size specifier: either automatic or a fixed value.
 */
public abstract class Size {
    /**
     * Holds the factory that builds Size values from node attributes.
     */
    public static final SizeFactory Companion = new SizeFactory();
}
