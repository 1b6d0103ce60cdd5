/*
 * Lists the four share targets, each with a label that toString returns, so SMS prints as "SMS
 * Text Message".
 */
package com.calreren.sdk.android;

public enum JGOSocialShareChoice {
    FACEBOOK("Facebook"),
    TWITTER("Twitter"),
    EMAIL("Email"),
    SMS("SMS Text Message");

    private final String text;

    JGOSocialShareChoice(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
