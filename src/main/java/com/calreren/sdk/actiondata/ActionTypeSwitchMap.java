/*
 * Builds a lookup table from each JGOActionType ordinal to a 1-based index, assigned in the order
 * the statements below run: 1 for HTTP up to 56 for SPAN_DOCUMENT_UPLOAD. A constant not named
 * here, or one the loaded enum lacks, keeps 0. The table is filled once, during class
 * initialization, and published in a single assignment at the end.
 */
package com.calreren.sdk.actiondata;

// Switch indices for JGOActionType constants.
public abstract class ActionTypeSwitchMap {
    /**
     * Indexed by ordinal, not by index: for a constant c the entry is at c.ordinal(). For example,
     * HTTP's slot holds 1 wherever HTTP sits in the enum.
     */
    public static final int[] $SwitchMap$com$calreren$sdk$actiondata$JGOActionType;

    static {
        // Sized by the enum's current constant count, so every ordinal is a valid index and
        // unlisted constants default to 0.
        int[] map = new int[JGOActionType.values().length];
        // Each store has its own try. If the enum loaded at run time lacks a constant, reading it
        // throws NoSuchFieldError; catching it per statement leaves just that slot at 0 while the
        // rest still fill in.
        try {
            map[JGOActionType.HTTP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.TEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SMS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.OPEN_APP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.MAP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SHARE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Indices follow statement order, not ordinal order, so inserting a statement here
            // shifts every later index by one; TOGGLE_TRAY, for example, would move from 9 to 10.
            map[JGOActionType.INIT_TRAY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.TOGGLE_TRAY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.CHANGE_TRAY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.CLOSE_TRAY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.LOGOUT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.CARD_SCAN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.QR_SCAN.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SHOW_SPINNER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SUBMIT_FORM.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.TRIGGER_SUBMIT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SHOW_ERROR_MESSAGE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SHOW_MESSAGE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.ANIMATE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.EXPANDO.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.NAVIGATE_BACK.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.REPLACE_ROOT_SCENE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.REPLACE_PARENT_SCENE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.REPLACE_INCLUDE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.REPLACE_REPLICATOR.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.REFRESH_SCENE.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.REFRESH_VARIABLE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SET_VARIABLE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SET_LAYER_PROPERTY.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.MARK_CONTENT_READ.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.PROMPT_FOR_SERVICES.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.INVOKE_HANDLER.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.INVOKE_ACTIONS.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        // Index values form a dense run from 1 to 56 with no gaps or repeats, so a nonzero entry
        // marks a listed constant and 0 marks any other.
        try {
            map[JGOActionType.SELECT_ITEM.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.PICK_DATE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.ADD_TO_CALENDAR.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.MAXIMIZE_BRIGHTNESS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.OPEN_SETTINGS.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.EXIT.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.CHANGE_PROPERTY.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.COCOS2D.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.PAUSE_CALREREN.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.PLAY_VIDEO.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.PLAY_AUDIO.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.REQUEST_APP_REVIEW.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SSE.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.DOWNLOAD.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.TRACK_EVENT.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.CRASH.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SELECT_IMAGE.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.CAPTURE_PHOTO.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.CAPTURE_SIGNATURE.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.CLEAR_SIGNATURE.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOActionType.SELECT_DOCUMENT.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        // SPAN_DOCUMENT_UPLOAD is last and gets 56, the highest index; a statement appended after
        // it would take 57.
        try {
            map[JGOActionType.SPAN_DOCUMENT_UPLOAD.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after every store has run, so readers see the finished
        // array.
        $SwitchMap$com$calreren$sdk$actiondata$JGOActionType = map;
    }
}
