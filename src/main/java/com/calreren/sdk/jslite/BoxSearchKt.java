package com.calreren.sdk.jslite;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.TextBox;
import com.calreren.sdk.parsers.ParseContext;

public final class BoxSearchKt {
    /**
     * Depth-first search. It is true if this box's resolved text passes kotlin.text.StringsKt.contains for
     * value; otherwise the first matching descendant decides. Boxes that are not text boxes only
     * search their children.
     */
    public static final boolean containsText(ParseContext context, Box box, String value, boolean ignoreCase) {
        String text = box instanceof TextBox ? ((TextBox) box).resolveText(context) : null;
        if (text == null || !kotlin.text.StringsKt.contains(text, value, ignoreCase)) {
            for (Object element : box.getChildren()) {
                Box child = (Box) element;
                if (containsText(context, child, value, ignoreCase)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
