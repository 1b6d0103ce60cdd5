/*
 * Two capture scales, each carrying the lowercase text used for it in JSON. For example, COVER
 * gives "cover" from getJsonValue. The entries list and the companion are created once at class
 * load.
 */
package com.calreren.sdk.ui;

public enum JGOImageCaptureScale {
    COVER("cover"),
    CONTAIN("contain")
    ;
    private static final kotlin.enums.EnumEntries $ENTRIES;
    public static final ImageCaptureScaleCompanion Companion;
    private final String jsonValue;

    JGOImageCaptureScale(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getJsonValue() {
        return jsonValue;
    }

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        Companion = new ImageCaptureScaleCompanion();
    }
}
