/*
 * Turns attribute names from text into attribute keys. Four bounds names map straight to the
 * intrinsic bounds keys, and every other name is looked up in the key enum's json table. Null,
 * empty or unknown names give NONE.
 */
package com.calreren.sdk.box.params;

public final class NodeAttributeKeyParser {
    public static JGONodeAttributeKey parseKey(String str)
    {
        JGONodeAttributeKey jgonodeattributekey;
        // Null is routed around the switch because a string switch on null throws
        // NullPointerException; it ends as NONE.
        if (str == null) {
            jgonodeattributekey = parseKeyOrNone(str);
        } else {
            // These four names take precedence over the json table, so "width" always gives
            // BOX_BOUNDS_INTRINSIC_WIDTH whatever the table holds.
            switch (str) {
                case "height":
                    jgonodeattributekey = JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_HEIGHT;
                    break;
                case "top":
                    jgonodeattributekey = JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_TOP;
                    break;
                case "left":
                    jgonodeattributekey = JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_LEFT;
                    break;
                case "width":
                    jgonodeattributekey = JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_WIDTH;
                    break;
                default:
                    jgonodeattributekey = parseKeyOrNone(str);
            }
        }
        return jgonodeattributekey;
    }

    public static JGONodeAttributeKey parseKeyOrNone(String str)
    {
        JGONodeAttributeKey jgonodeattributekey;
        if ((str == null ? true : str.length() == 0)) 
            jgonodeattributekey = JGONodeAttributeKey.NONE;
        else {
            jgonodeattributekey = (JGONodeAttributeKey) JGONodeAttributeKey.jsonConstantsToObservableMaps.get(str);
            if (jgonodeattributekey == null)
                jgonodeattributekey = JGONodeAttributeKey.NONE;
        }
        return jgonodeattributekey;
    }
}
