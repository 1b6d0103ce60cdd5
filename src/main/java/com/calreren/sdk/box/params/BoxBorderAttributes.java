/*
 * Holds the eight attributes that describe a box's border: a width and a color for each side, all
 * built once from the box's model. Widths use uFloatType and colors use a string type whose
 * default is the UI border color. getAttribute lets key-based lookups reach each of the eight.
 */
package com.calreren.sdk.box.params;


import com.calreren.sdk.box.Box;
import com.calreren.sdk.network.models.BoxModel;
import com.calreren.sdk.util.UiDefaults;

public final class BoxBorderAttributes implements com.calreren.sdk.box.BorderAttributes {
    public static final BoxBorderAttributesCompanion Companion = new BoxBorderAttributesCompanion();
    /**
     * Shared by all four color attributes, so every side has the same default color.
     */
    public static final ValueTypeAdapter colorType = ValueTypes.STRING.withDefault(UiDefaults.borderColor.value);

    public final NodeAttribute bottom;
         public final NodeAttribute left;
    public final NodeAttribute right;
    public final NodeAttribute top;

    public final NodeAttribute colorBottom;
         public final NodeAttribute colorLeft;
    public final NodeAttribute colorRight;
    public final NodeAttribute colorTop;

    public BoxBorderAttributes(Box box, BoxModel spec) {
        ValueType adapter;
        Box box2 = box;

        // The left width and the left color use a different call from the other six attributes,
        // which also pass the type's default value as a final argument.
        left= coil.a_2.A(box2, spec.borderLeft,  JGONodeAttributeKey.BOX_BORDER_LEFT,  ValueTypes.uFloatType);

        // adapter is assigned inside the argument list so one expression supplies both the type
        // and its default. Java evaluates arguments left to right, so getDefaultValue reads the
        // adapter that was just assigned.
        top = coil.a_2.y( box2, spec.borderTop,  JGONodeAttributeKey.BOX_BORDER_TOP, adapter = ValueTypes.uFloatType, adapter.getDefaultValue());

        right = coil.a_2.y( box2, spec.borderRight,           JGONodeAttributeKey.BOX_BORDER_RIGHT,
                adapter = ValueTypes.uFloatType,   adapter.getDefaultValue());

        bottom = coil.a_2.y( box2, spec.borderBottom,   JGONodeAttributeKey.BOX_BORDER_BOTTOM,  adapter = ValueTypes.uFloatType,  adapter.getDefaultValue());

        colorLeft = coil.a_2.A(box2, spec.borderColorLeft,  JGONodeAttributeKey.BOX_BORDER_COLOR_LEFT,  colorType);

        colorTop = coil.a_2.y(box2, spec.borderColorTop,  JGONodeAttributeKey.BOX_BORDER_COLOR_TOP,  adapter = colorType,  adapter.getDefaultValue());

        colorRight = coil.a_2.y( box2, spec.borderColorRight,  JGONodeAttributeKey.BOX_BORDER_COLOR_RIGHT, adapter = colorType,  adapter.getDefaultValue());

        colorBottom = coil.a_2.y( box2, spec.borderColorBottom,  JGONodeAttributeKey.BOX_BORDER_COLOR_BOTTOM, adapter = colorType,  adapter.getDefaultValue());
    }

    @Override

    public final NodeAttribute getAttribute(JGONodeAttributeKey attrKey) {
        NodeAttribute node = null;
        // Keys other than the eight border keys leave node null, so the caller gets null for
        // attributes this object does not hold. A null key throws NullPointerException from the
        // enum switch.
        switch (attrKey) {
            case BOX_BORDER_BOTTOM:
                node = bottom;
                break;
            case BOX_BORDER_RIGHT:
                node = right;
                break;
            case BOX_BORDER_LEFT:
                node = left;
                break;
            case BOX_BORDER_TOP:
                node = top;
                break;
            case BOX_BORDER_COLOR_BOTTOM:
                node = colorBottom;
                break;
            case BOX_BORDER_COLOR_RIGHT:
                node = colorRight;
                break;
            case BOX_BORDER_COLOR_LEFT:
                node = colorLeft;
                break;
            case BOX_BORDER_COLOR_TOP:
                node = colorTop;
                break;
        }
        return node;
    }
}
