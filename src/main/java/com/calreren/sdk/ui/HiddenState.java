/*
 * A single shared overlay state whose string form is "Hidden".
 */
package com.calreren.sdk.ui;

public final class HiddenState extends OverlayState
{

    public static final HiddenState instance = new HiddenState();

    @Override
    public String toString() {
        return "Hidden";
    }
}
