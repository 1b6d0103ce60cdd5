package com.calreren.sdk.box.params;

/**
 * Reads the layout type of a definition's text.
 */
public final class LayoutTypeCompanion {
    /**
     * "^..." is an expression, "N%" a percentage, and "auto", "fit", "fill", "grow", "natural"
     * (any case) the layout words. Any other text (a plain number, say) has no layout type.
     */
    public static LayoutType parse(String value, JGONodeAttributeKey key, JGOBoxType boxType) {
        if (value == null) {
            return null;
        }
        if (LayoutType.matchesKey(value, key)) {
            return ExpressionLayoutType.INSTANCE;
        }
        String text = value.trim();
        if (text.endsWith("%")) {
            try {
                return new PercentValue(Float.parseFloat(text.substring(0, text.length() - 1).trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        switch (text.toLowerCase(java.util.Locale.ROOT)) {
            case "auto":
                return AutoLayoutType.INSTANCE;
            case "fit":
                return FitLayoutType.INSTANCE;
            case "fill":
                return FillLayoutType.INSTANCE;
            case "grow":
                return GrowLayoutType.INSTANCE;
            case "natural":
                return NaturalSizeType.INSTANCE;
            default:
                return null;
        }
    }
}
