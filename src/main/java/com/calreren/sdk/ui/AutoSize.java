/*
 * Defines AutoSize, a Size variant with one shared instance, Auto.
 */
package com.calreren.sdk.ui;

public final class AutoSize extends Size {
    public static final AutoSize Auto = new AutoSize();

}
