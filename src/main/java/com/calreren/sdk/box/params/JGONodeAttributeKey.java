/*
 * Enumerates every attribute a node can carry, pairing each constant with the exact string that
 * names it. When the class loads, a lookup map from name to constant is built once from all
 * constants except NONE, so callers can turn a definition's name into its key. parseKey does not
 * use that map and hands action-set names to NodeAttributeKeyParser instead. Names are compared
 * exactly as written, so case matters.
 */
package com.calreren.sdk.box.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes a node can carry. Each key has the name it goes by in scene definitions and in
 * jslite expressions (box.text, box.width ...). NONE stands for "no attribute".
 */
public enum JGONodeAttributeKey {
    /**
     * NONE is kept out of the lookup map, so a name missing from the map gives null from Map.get,
     * not NONE.
     */
    NONE(""),
    ANNULUSBOX_ANIMATE_CHANGES("animateChanges"),
    ANNULUSBOX_ARC("arc"),
    ANNULUSBOX_END_CAP_ROUNDING("endCapRounding"),
    /**
     * The annulus and gradient radii differ only by name ("radius" versus "gradientRadius"), which
     * lets both sit in the same map.
     */
    ANNULUSBOX_RADIUS("radius"),
    ANNULUSBOX_START_ANGLE("startAngle"),
    ANNULUSBOX_START_CAP_ROUNDING("startCapRounding"),
    ANNULUSBOX_THICKNESS("thickness"),
    AUTOPLAY("autoplay"),
    BARCODEBOX_DATA("data"),
    BARCODEBOX_FORMAT("format"),
    BOX_ACCESSIBILITY_LABEL("accessibilityLabel"),
    BOX_BG_COLOR("backgroundColor"),
    BOX_BLUR("blur"),
    BOX_BORDERS("borders"),
    BOX_BORDER_BOTTOM("borderBottom"),
    BOX_BORDER_COLORS("borderColors"),
    BOX_BORDER_COLOR_BOTTOM("borderColorBottom"),
    BOX_BORDER_COLOR_LEFT("borderColorLeft"),
    BOX_BORDER_COLOR_RIGHT("borderColorRight"),
    BOX_BORDER_COLOR_TOP("borderColorTop"),
    BOX_BORDER_LEFT("borderLeft"),
    BOX_BORDER_RIGHT("borderRight"),
    BOX_BORDER_TOP("borderTop"),
    BOX_BOUNDS_HEIGHT("height"),
    BOX_BOUNDS_INTRINSIC_HEIGHT("intrinsicHeight"),
    BOX_BOUNDS_INTRINSIC_LEFT("intrinsicLeft"),
    BOX_BOUNDS_INTRINSIC_TOP("intrinsicTop"),
    BOX_BOUNDS_INTRINSIC_WIDTH("intrinsicWidth"),
    BOX_BOUNDS_LEFT("left"),
    BOX_BOUNDS_TOP("top"),
    /**
     * width and height are the plain bounds keys. The intrinsic ones are separate constants with
     * their own names, so a map lookup of "width" never yields an intrinsic key.
     */
    BOX_BOUNDS_WIDTH("width"),
    BOX_CHILDREN("children"),
    BOX_COLOR("color"),
    BOX_CONSTRAINTS_EXTENT_X("extentX"),
    BOX_CONSTRAINTS_EXTENT_Y("extentY"),
    BOX_CONSTRAINTS_INNER_HEIGHT("innerHeight"),
    BOX_CONSTRAINTS_INNER_WIDTH("innerWidth"),
    BOX_CONSTRAINTS_MAX_CHILD_EXTENT_X("maxChildExtentX"),
    BOX_CONSTRAINTS_MAX_CHILD_EXTENT_Y("maxChildExtentY"),
    BOX_CONSTRAINTS_OUTER_HEIGHT("outerHeight"),
    BOX_CONSTRAINTS_OUTER_WIDTH("outerWidth"),
    BOX_ELEVATION("elevation"),
    BOX_FG_COLOR("foregroundColor"),
    BOX_LOOP("loop"),
    BOX_MARGINS("margins"),
    BOX_MARGIN_BOTTOM("marginBottom"),
    BOX_MARGIN_LEFT("marginLeft"),
    BOX_MARGIN_RIGHT("marginRight"),
    BOX_MARGIN_TOP("marginTop"),
    BOX_MAXLENGTH("maxLength"),
    BOX_OPACITY("opacity"),
    BOX_ORIENTATION("orientation"),
    BOX_OVERLAY_COLOR("overlayColor"),
    BOX_PADDINGS("paddings"),
    BOX_PADDING_BOTTOM("paddingBottom"),
    BOX_PADDING_LEFT("paddingLeft"),
    BOX_PADDING_RIGHT("paddingRight"),
    BOX_PADDING_TOP("paddingTop"),
    BOX_ROUNDED_CORNERS("roundedCorners"),
    /**
     * The corner names end in lowercase "left" or "right", and map lookups are case-sensitive, so
     * "roundedCornerBottomLeft" finds nothing.
     */
    BOX_ROUNDED_CORNER_BOTTOMLEFT("roundedCornerBottomleft"),
    BOX_ROUNDED_CORNER_BOTTOMRIGHT("roundedCornerBottomright"),
    BOX_ROUNDED_CORNER_TOPLEFT("roundedCornerTopleft"),
    BOX_ROUNDED_CORNER_TOPRIGHT("roundedCornerTopright"),
    BOX_SCROLL_X("scrollX"),
    BOX_SCROLL_Y("scrollY"),
    BOX_VISIBLE("visible"),
    FLEXBOX_CHILD_ATTR_ALIGN_SELF("alignSelf"),
    FLEXBOX_CHILD_ATTR_GROW("grow"),
    FONT_FAMILY("fontFamily"),
    FONT_SIZE("fontSize"),
    FONT_STYLE("fontStyle"),
    FONT_VARIANT("fontVariant"),
    FONT_WEIGHT("fontWeight"),
    FORMFIELDBOX_ALLOWEDCHARS("allowedChars"),
    /**
     * The name here is "value", not the constant's wording. Lookups go by the name, so editing a
     * name changes which key that string finds, while renaming the constant does not.
     */
    FORMFIELDBOX_CURRENTVALUE("value"),
    FORMFIELDBOX_ENABLED("enabled"),
    FORMFIELDBOX_SUBMIT_REQUIREPIN("requirePin"),
    FORMFIELDBOX_SUBMIT_TIMEOUT("submitTimeout"),
    FORMFIELDBOX_SUBMIT_URL("submitUrl"),
    FORMFIELDBOX_TEXT_CAPITALIZATION("capitalization"),
    FORMFIELDBOX_TEXT_CONTENT_TYPE("contentType"),
    FORMFIELDBOX_TEXT_ENTER_KEY_HINT("enterKeyHint"),
    FORMFIELDBOX_TEXT_ISPASSWORD("isPassword"),
    FORMFIELDBOX_TEXT_KEYBOARD("keyboard"),
    FORMFIELDBOX_TEXT_PLACEHOLDER("placeholder"),
    FORMFIELDBOX_TEXT_PLACEHOLDER_COLOR("placeholderColor"),
    FORMFIELDBOX_VALID("valid"),
    GRADIENTBOX_ANGLE("angle"),
    GRADIENTBOX_END_COLOR("endColor"),
    GRADIENTBOX_END_OPACITY("endOpacity"),
    GRADIENTBOX_RADIUS("gradientRadius"),
    GRADIENTBOX_START_COLOR("startColor"),
    GRADIENTBOX_START_OPACITY("startOpacity"),
    GRADIENTBOX_START_X("startX"),
    GRADIENTBOX_START_Y("startY"),
    IMAGEBOX_NATURAL_HEIGHT("naturalHeight"),
    IMAGEBOX_NATURAL_WIDTH("naturalWidth"),
    IMAGEBOX_PAN_X("panX"),
    IMAGEBOX_PAN_Y("panY"),
    IMAGEBOX_ZOOM("zoom"),
    LOTTIE_ANIMATION_PROGRESS("animationProgress"),
    LOTTIE_ANIMATION_PROPERTIES("animationProperties"),
    LOTTIE_ANIMATION_SRC("animationSrc"),
    LOTTIE_BOX_ANIMATION_COMPLETE("animationComplete"),
    LOTTIE_PLAY_COUNT("playCount"),
    LOTTIE_TIMES_PLAYED("timesPlayed"),
    PAGERBOX_CURRENT_PAGE("currentPage"),
    PAGERBOX_CURRENT_PAGE_INDEX("currentPageIndex"),
    PAGERBOX_TRANSITION("transition"),
    PDF_CONTINUOUS("continuous"),
    PDF_DOCUMENT_URI("documentUri"),
    SIGNATURE_IS_BLANK("isBlank"),
    SIGNATURE_MAX_LINE_WIDTH("maxLineWidth"),
    SIGNATURE_MIN_LINE_WIDTH("minLineWidth"),
    SLIDERBOX_MAX_TRACK_COLOR("maxTrackColor"),
    SLIDERBOX_MAX_VALUE("maxValue"),
    SLIDERBOX_MIN_TRACK_COLOR("minTrackColor"),
    SLIDERBOX_MIN_VALUE("minValue"),
    SLIDERBOX_STEPS("steps"),
    SLIDERBOX_THUMB_COLOR("thumbColor"),
    SLIDERBOX_THUMB_RADIUS("thumbRadius"),
    SLIDERBOX_TRACK_HEIGHT("trackHeight"),
    SWITCHBOX_OFF_THUMB_COLOR("offThumbColor"),
    SWITCHBOX_OFF_TRACK_COLOR("offTrackColor"),
    SWITCHBOX_ON_THUMB_COLOR("onThumbColor"),
    SWITCHBOX_ON_TRACK_COLOR("onTrackColor"),
    TEXTBOX_LETTER_SPACING("letterSpacing"),
    TEXTBOX_LINE_HEIGHT("lineHeight"),
    TEXTBOX_MARKUP_SUPPORT("markupSupport"),
    TEXTBOX_SHADOW_BLUR("shadowBlur"),
    TEXTBOX_SHADOW_COLOR("shadowColor"),
    TEXTBOX_SHADOW_X("shadowX"),
    TEXTBOX_SHADOW_Y("shadowY"),
    TEXTBOX_TEXT("text"),
    TEXTBOX_TEXT_ALIGN("textAlign"),
    TEXTBOX_TEXT_DECORATION("textDecoration"),
    TEXTBOX_TEXT_TRANSFORM("textTransform"),
    TIMERBOX_DURATION("duration"),
    TIMERBOX_REPEAT("repeat"),
    USERINTERACTION_PRESSABLE("pressable"),
    VARIABLE_LASTUPDATED("lastUpdated"),
    VARIABLE_LASTVALUE("lastValue"),
    VIDEOBOX_VIDEO_CONTROLS("controls"),
    VIDEOBOX_VIDEO_CURRENT_TIME("currentTime"),
    VIDEOBOX_VIDEO_GRAVITY("gravity"),
    VIDEOBOX_VIDEO_PLAYING("playing"),
    VIDEOBOX_VIDEO_SOURCE("source"),
    VIDEOBOX_VIDEO_VOLUME("volume"),
    WEBVIEWBOX_CURRENT_URL("currentUrl"),
    WEBVIEWBOX_INCLUDE_URL("includeUrl"),
    WEBVIEWBOX_LAST_MESSAGE("lastMessage"),
    WEBVIEWBOX_POST_DATA("postData"),
    WEBVIEWBOX_REQUEST_HEADERS("requestHeaders"),
    WEBVIEWBOX_REQUEST_METHOD("requestMethod");

    /** Every key except NONE, looked up by its json name. */
    public static final Map<String, JGONodeAttributeKey> jsonConstantsToObservableMaps;

    static {
        // All enum constants are constructed before this static block runs, so every jsonName is
        // already set. values() yields them in declaration order, and LinkedHashMap keeps that
        // order when iterated.
        Map<String, JGONodeAttributeKey> map = new LinkedHashMap<>();
        for (JGONodeAttributeKey key : values()) {
            // Skipping NONE is the only exclusion; every other constant is put under its name.
            if (key != NONE) {
                // put replaces an earlier entry with the same name, so a later constant sharing a
                // name would shadow the earlier one in the map.
                map.put(key.jsonName, key);
            }
        }
        // The field is assigned once, after the loop has filled the map.
        jsonConstantsToObservableMaps = map;
    }

    /**
     * This is the name that definitions and expressions use, set once per constant.
     */
    private final String jsonName;

    JGONodeAttributeKey(String jsonName) {
        this.jsonName = jsonName;
    }

    /**
     * Returns the name exactly as declared, with its original case.
     */
    public final String getJsonName() {
        return this.jsonName;
    }

    /**
     * A property name as set by actions: the plain size and position names address the intrinsic
     * bounds. Unknown names give NONE.
     */
    public static JGONodeAttributeKey parseKey(String name) {
        // Delegates entirely to NodeAttributeKeyParser; this method does not consult the name map
        // above.
        return NodeAttributeKeyParser.parseKey(name);
    }
}
