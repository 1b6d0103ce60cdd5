/*
 * Builds, once at class load, three int tables that map an enum constant's ordinal to a fixed case
 * number starting at 1. Each array is sized to that enum's values().length, and any slot not
 * assigned stays 0, which matches no case. Every store sits in a NoSuchFieldError catch, so a
 * constant absent from the enum at run time leaves its slot at 0 instead of failing class
 * initialization.
 */
package com.calreren.sdk.ui.compose;

import com.calreren.sdk.box.JGOEnterKeyHint;
import com.calreren.sdk.box.params.JGOFormTextAttributes;

// Ordinal lookup tables used by switches over the form text enums.
public abstract class TextFieldEnumMappings {
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGOFormTextAttributes$Capitalization;
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGOFormTextAttributes$KeyboardType;
    public static final int[] $SwitchMap$com$calreren$sdk$box$JGOEnterKeyHint;

    static {
        int[] capitalizationMap = new int[JGOFormTextAttributes.Capitalization.values().length];
        try {
            // NONE, FIRST and ALL get 1, 2 and 3 whatever their ordinals are; if ALL had ordinal
            // 0, slot 0 would hold 3.
            capitalizationMap[JGOFormTextAttributes.Capitalization.CAPITALIZATION_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            capitalizationMap[JGOFormTextAttributes.Capitalization.CAPITALIZATION_FIRST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            capitalizationMap[JGOFormTextAttributes.Capitalization.CAPITALIZATION_ALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$params$JGOFormTextAttributes$Capitalization = capitalizationMap;
        // The five listed keyboard types get cases 1 to 5; any further KeyboardType constant keeps
        // 0 and falls to a switch's default.
        int[] keyboardTypeMap = new int[JGOFormTextAttributes.KeyboardType.values().length];
        try {
            keyboardTypeMap[JGOFormTextAttributes.KeyboardType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            keyboardTypeMap[JGOFormTextAttributes.KeyboardType.PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            keyboardTypeMap[JGOFormTextAttributes.KeyboardType.NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            keyboardTypeMap[JGOFormTextAttributes.KeyboardType.DECIMAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            keyboardTypeMap[JGOFormTextAttributes.KeyboardType.EMAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$params$JGOFormTextAttributes$KeyboardType = keyboardTypeMap;
        // NONE, GO, SEND and SEARCH get 1 to 4; any other hint keeps 0.
        int[] enterKeyHintMap = new int[JGOEnterKeyHint.values().length];
        try {
            enterKeyHintMap[JGOEnterKeyHint.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            enterKeyHintMap[JGOEnterKeyHint.GO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            enterKeyHintMap[JGOEnterKeyHint.SEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            enterKeyHintMap[JGOEnterKeyHint.SEARCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$JGOEnterKeyHint = enterKeyHintMap;
    }
}
