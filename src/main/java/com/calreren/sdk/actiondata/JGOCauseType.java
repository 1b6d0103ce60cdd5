/*
 * Lists the causes that can trigger an action and maps each to the lowercase wire name that
 * CauseTypeMapper returns. The static map has an entry for every constant, but the names do not
 * always follow the constant names: CT_APP_LAUNCH is "start", CT_PULL_TO_REFRESH is "pull" and
 * CT_TIMER_FIRED is "timer_fire". A constant added without a map entry would be reported as
 * "unknown".
 */
package com.calreren.sdk.actiondata;

import java.util.HashMap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum JGOCauseType {
    CT_UNKNOWN,
    CT_APP_LAUNCH,
    CT_BUTTON_PRESS,
    CT_FORCE_UPGRADE,
    CT_ORIENTATION,
    CT_PREVIEW,
    CT_FORM,
    CT_PULL_TO_REFRESH,
    CT_PUSH,
    CT_SERVER,
    CT_SWIPE_LEFT,
    CT_SWIPE_RIGHT,
    CT_SHAKE,
    CT_TAPCENTIVE,
    CT_TIMER_FIRED,
    CT_TTL,
    CT_VOICE,
    CT_UNITY,
    CT_URL_SCHEME,
    CT_WEBVIEW,
    CT_NFC;

    /**
     * Built once from values(); getEntries returns this same list on every call.
     */
    private static final EnumEntries<JGOCauseType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final CauseTypeMapper Companion = new CauseTypeMapper();
    /**
     * Package-private so CauseTypeMapper can read it; it is filled only by the static block below.
     */
    static final HashMap<JGOCauseType, String> sCauseTypeMappings = new HashMap<>();

    static {
        sCauseTypeMappings.put(CT_APP_LAUNCH, "start");
        sCauseTypeMappings.put(CT_BUTTON_PRESS, "button_press");
        sCauseTypeMappings.put(CT_FORCE_UPGRADE, "force_upgrade");
        sCauseTypeMappings.put(CT_ORIENTATION, "orientation");
        sCauseTypeMappings.put(CT_PREVIEW, "preview");
        sCauseTypeMappings.put(CT_PULL_TO_REFRESH, "pull");
        sCauseTypeMappings.put(CT_PUSH, "push");
        sCauseTypeMappings.put(CT_SERVER, "server");
        sCauseTypeMappings.put(CT_FORM, "form");
        sCauseTypeMappings.put(CT_SWIPE_LEFT, "swipe_left");
        sCauseTypeMappings.put(CT_SWIPE_RIGHT, "swipe_right");
        sCauseTypeMappings.put(CT_SHAKE, "shake");
        sCauseTypeMappings.put(CT_TAPCENTIVE, "tapcentive");
        sCauseTypeMappings.put(CT_TIMER_FIRED, "timer_fire");
        sCauseTypeMappings.put(CT_TTL, "ttl");
        sCauseTypeMappings.put(CT_VOICE, "voice");
        sCauseTypeMappings.put(CT_UNITY, "unity");
        sCauseTypeMappings.put(CT_URL_SCHEME, "url_scheme");
        sCauseTypeMappings.put(CT_WEBVIEW, "webview");
        sCauseTypeMappings.put(CT_UNKNOWN, "unknown");
        sCauseTypeMappings.put(CT_NFC, "nfc");
    }

    public static EnumEntries<JGOCauseType> getEntries() {
        return $ENTRIES;
    }
}
