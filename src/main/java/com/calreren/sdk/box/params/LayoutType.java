package com.calreren.sdk.box.params;

/**
 * The kind of value a definition gives for an attribute: a jslite expression, a percentage, or a
 * layout word ("auto", "fit", "fill", "grow", "natural"). Computed layout values have their own
 * kinds (ParamTypes).
 */
public interface LayoutType {
    LayoutTypeCompanion Companion = new LayoutTypeCompanion();

    /** True for a jslite expression: text that starts with '^'. */
    static boolean matchesKey(String value, JGONodeAttributeKey key) {
        return value != null && value.startsWith("^");
    }
}
