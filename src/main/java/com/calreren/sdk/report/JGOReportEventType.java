package com.calreren.sdk.report;

/**
 * The kind of an analytics report. toString gives the name sent to the server, the constant's
 * name in lower case (APP_START is "app_start"). The DEBUG_ kinds are sent only while verbose
 * logging or debug mode is on.
 */
public enum JGOReportEventType {
    APP_START,
    APP_STOP,
    INFO,
    ERROR,
    LOGIN,
    LOCATION,
    PUSH,
    SMS,
    WEBVIEW,
    SCENE_CHANGE,
    SCENE_LOAD_TIME,
    SCENE_VIEW_TIME,
    FENCE_ENTER,
    FENCE_EXIT,
    FACEBOOK_CONNECT,
    GT_USB_CON,
    GT_USB_DIS,
    ZAPLOX_CHECKIN,
    ZAPLOX_CHECKOUT,
    DEBUG_STARTUP,
    DEBUG_FORM,
    DEBUG_FENCE_INFO,
    DEBUG_LOCATION_INFO,
    DEBUG_BEACON_INFO,
    DEBUG_LOCAL_SCENE_CHANGE;

    public final boolean isDebugEvent() {
        return name().startsWith("DEBUG_");
    }

    @Override
    public String toString() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
