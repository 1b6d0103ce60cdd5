package com.calreren.sdk.util;

/**
 * Colours boxes and bars fall back to when a scene gives none or gives one that doesn't parse.
 */
public final class UiDefaults {
    public static final HexColor DEFAULT_COLOR = new HexColor("#000000");
    public static final HexColor DEFAULT_START_COLOR = new HexColor("#FFFFFF");
    public static final HexColor DEFAULT_END_COLOR = new HexColor("#000000");
    public static final HexColor GRADIENT_START_COLOR = new HexColor("#FFFFFF");
    public static final HexColor GRADIENT_END_COLOR = new HexColor("#000000");
    public static final HexColor defaultColor = new HexColor("#000000");
    public static final HexColor defaultForegroundColor = new HexColor("#000000");
    public static final HexColor fallbackColor = new HexColor("#000000");
    public static final HexColor transparent = new HexColor("#00000000");
    /** Drawn behind translucent system bars. */
    public static final HexColor scrim = new HexColor("#000000");
    /** The colour text of a border that doesn't name one. */
    public static final ColorText borderColor = new ColorText("#000000");
    public static final Colors colors = new Colors("#00000000");

    private UiDefaults() {
    }

    /** A default colour as the text a scene would give. */
    public static final class ColorText {
        public final String value;

        public ColorText(String value) {
            this.value = value;
        }
    }

    /** The default colours of a box as scene text. */
    public static final class Colors {
        public final String defaultBackground;

        public Colors(String defaultBackground) {
            this.defaultBackground = defaultBackground;
        }
    }
}
