/*
 * Builds, once at class load, a table from each JGOBoxType ordinal to a fixed case number from 1
 * to 31, so switch-style code can branch on box types by an int. Each constant is written in its
 * own try block, so a constant absent at run time only leaves its slot at 0 and does not stop the
 * rest of the table from being filled.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.box.params.JGOBoxType;

public abstract class BoxTypeSwitchMap {
    /**
     * Indexed by ordinal: TEXT's slot holds 10 and SWIPE's holds 29, for example. Any ordinal not
     * assigned below keeps the array default 0, which matches none of the case numbers.
     */
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGOBoxType;

    static {
        // Sized from values() so every ordinal of the enum has a slot, including constants that
        // get no case number here.
        int[] map = new int[JGOBoxType.values().length];
        // Catching NoSuchFieldError lets a missing constant be skipped; the same pattern repeats
        // for each of the 31 entries.
        try {
            map[JGOBoxType.BOX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.NON_SCROLLING_BOX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.FLEX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.NON_SCROLLING_FLEX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.INCLUDE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.REPLICATOR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.NON_SCROLLING_REPLICATOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.IMAGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.VIDEO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.TEXT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.GRADIENT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.RADIAL_GRADIENT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.ANNULUS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.WEBVIEW.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.PDF.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.TEXTFIELD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.TEXTAREA.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.SUBMITBUTTON.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.PAGER.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.BARCODE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.SLIDER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.SWITCH.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.LOADING.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.SIGNATURE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.LOTTIE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.HIDDENFIELD.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.PULL.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.SHAKE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.SWIPE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.TIMER.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOBoxType.HW_BTN.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        // Published only after all entries are written, since this assignment comes last in the
        // static block.
        $SwitchMap$com$calreren$sdk$box$params$JGOBoxType = map;
    }
}
