/*
 * Builds a lookup table from each JGOBoxType constant's ordinal to a fixed case number from 1 to
 * 31, so a switch over box types can branch on a small int instead of on the enum. The single
 * static array is filled once during class initialization and then only read. Each entry is
 * written in its own try block, so a constant missing from the JGOBoxType loaded at run time is
 * skipped instead of failing the whole table.
 */
package app.util;

import com.calreren.sdk.box.params.JGOBoxType;

public abstract class BoxTypeOrdinalMap {
    /**
     * Indexed by ordinal; a slot left at 0 means that constant has no assigned case number.
     */
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGOBoxType;

    static {
        // Sized from values() at run time, so constants not listed below still get a slot and keep
        // the default 0 instead of causing an index error.
        int[] is = new int[JGOBoxType.values().length];
        try {
            // NoSuchFieldError is raised when the named constant does not exist in the loaded
            // enum; catching it leaves that slot at 0 and lets the later entries still be filled.
            is[JGOBoxType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.INCLUDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.REPLICATOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.NON_SCROLLING_REPLICATOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.GRADIENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.RADIAL_GRADIENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.ANNULUS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.FLEX.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.NON_SCROLLING_FLEX.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.PAGER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.BARCODE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.WEBVIEW.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.PDF.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.TIMER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.HIDDENFIELD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.TEXTFIELD.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.TEXTAREA.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.SUBMITBUTTON.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.PULL.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.SHAKE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.HW_BTN.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.SWIPE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.VIDEO.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.BOX.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.NON_SCROLLING_BOX.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.SLIDER.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.SWITCH.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.LOADING.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.SIGNATURE.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOBoxType.LOTTIE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry is written, so readers of this field see the finished
        // table.
        $SwitchMap$com$calreren$sdk$box$params$JGOBoxType = is;
    }
}
