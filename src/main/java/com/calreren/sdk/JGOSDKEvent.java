package com.calreren.sdk;

/**
 * An event the SDK hands to the host application: a type name and an optional data text.
 */
public final class JGOSDKEvent {
    public final String type;
    public final String data;

    public JGOSDKEvent(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public final String getType() {
        return type;
    }

    public final String getData() {
        return data;
    }
}
