package com.calreren.sdk.persistent;

/**
 * A value to write for one setting key. This base form carries a string, where null removes the
 * key; BooleanValue, IntValue and FloatValue carry typed values of their own.
 */
public class SettingValue {
    public final String value;

    public SettingValue(String value) {
        this.value = value;
    }

    SettingValue() {
        this(null);
    }
}
