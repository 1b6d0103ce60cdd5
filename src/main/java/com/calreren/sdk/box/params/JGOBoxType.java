package com.calreren.sdk.box.params;

/**
 * The kinds of box a scene definition can hold, with the name the definition's "type" field uses.
 * Non-visual boxes (timers, gesture and hardware-button listeners, hidden form fields) take no
 * space and draw nothing.
 */
public enum JGOBoxType {
    BOX("box", true),
    NON_SCROLLING_BOX("nonScrollingBox", true),
    FLEX("flex", true),
    NON_SCROLLING_FLEX("nonScrollingFlex", true),
    REPLICATOR("replicator", true),
    NON_SCROLLING_REPLICATOR("nonScrollingReplicator", true),
    PAGER("pager", true),
    INCLUDE("include", true),
    IMAGE("image", true),
    TEXT("text", true),
    TEXTFIELD("textfield", true),
    TEXTAREA("textarea", true),
    HIDDENFIELD("hiddenfield", false),
    SUBMITBUTTON("submitbutton", true),
    SWITCH("switch", true),
    SLIDER("slider", true),
    SIGNATURE("signature", true),
    GRADIENT("gradient", true),
    RADIAL_GRADIENT("radialGradient", true),
    ANNULUS("annulus", true),
    BARCODE("barcode", true),
    WEBVIEW("webview", true),
    PDF("pdf", true),
    VIDEO("video", true),
    LOTTIE("lottie", true),
    LOADING("loading", true),
    TIMER("timer", false),
    PULL("pull", false),
    SHAKE("shake", false),
    SWIPE("swipe", false),
    HW_BTN("hwBtn", false);

    private final String jsonName;
    private final boolean visual;

    JGOBoxType(String jsonName, boolean visual) {
        this.jsonName = jsonName;
        this.visual = visual;
    }

    public final String getJsonName() {
        return this.jsonName;
    }

    public final boolean isVisual() {
        return this.visual;
    }

    /** The type with the given json name (ignoring case), or null for an unknown name. */
    public static JGOBoxType fromJsonName(String name) {
        for (JGOBoxType type : values()) {
            if (type.jsonName.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
