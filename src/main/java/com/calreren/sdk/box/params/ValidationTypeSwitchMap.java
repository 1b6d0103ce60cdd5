/*
 * Builds a table from each JGOTextValidationType ordinal to a fixed case number, from REGEX as 1
 * through MATCHES as 8. A switch on the table value therefore does not depend on the enum's
 * declaration order.
 */
package com.calreren.sdk.box.params;

public abstract class ValidationTypeSwitchMap {
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGOTextValidationType;

    static {
        // The table is sized from values() at load time, and any entry left unset stays 0, which
        // no case uses. Each store is wrapped so that a constant missing at run time raises
        // NoSuchFieldError only for its own entry, and that error is swallowed.
        int[] map = new int[JGOTextValidationType.values().length];
        try {
            map[JGOTextValidationType.REGEX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOTextValidationType.MINLENGTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOTextValidationType.MAXLENGTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOTextValidationType.ALLOWED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOTextValidationType.REQUIRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOTextValidationType.MINVALUE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOTextValidationType.MAXVALUE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOTextValidationType.MATCHES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$params$JGOTextValidationType = map;
    }
}
