/*
 * Holds a box's style attributes (opacity, elevation, blur, background, foreground and overlay
 * color), each built from the box's model when the object is constructed. getAttribute maps each
 * style key to its attribute, so callers can look attributes up by key. Background and foreground
 * resolution climbs through parent boxes for as long as the value reads "inherited", so a box's
 * color can depend on its ancestors' styles. The foreground also has a variant that falls back to
 * a UI default.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.CoercedValueType;
import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.StringValueType;
import com.calreren.sdk.box.params.ValueType;
import com.calreren.sdk.box.params.ValueTypes;
import com.calreren.sdk.network.models.BoxModel;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.ColorParser;
import com.calreren.sdk.util.HexColor;
import com.calreren.sdk.util.UiDefaults;
import kotlin.jvm.internal.Intrinsics;

public final class BoxStyleAttributes implements BorderAttributes {

    public static final BoxStyleAttributesCompanion Companion = new BoxStyleAttributesCompanion();

    public static final ValueType opacityType;

    public static final ValueType elevationType;

    public static final CoercedValueType overlayColorType;

    public static final StringValueType backgroundColorType;

    public static final StringValueType foregroundColorType;

    public final NodeAttribute backgroundColor;

    public final NodeAttribute blur;

    public final NodeAttribute elevation;

    public final NodeAttribute foregroundColor;

    public final NodeAttribute opacity;

    public final NodeAttribute overlayColor;

    static {
        // Opacity values are limited to the range 0 to 1, and elevation values to 0 to 24.
        opacityType = ValueTypes.doubleWithinRange(Double.valueOf(0.0), Double.valueOf(1.0), 1.0);
        elevationType = ValueTypes.floatWithinRange(0.0f, 24.0f);
        // The overlay type keeps a value only if it is already a HexColor and maps anything else
        // to null, with black as its base color.
        overlayColorType = new CoercedValueType(HexColor.Companion.getBLACK(), value -> value instanceof HexColor ? value : null);
        StringValueType colorTypes = ValueTypes.STRING;
        // The background defaults to the UI default background text. The foreground defaults to
        // "inherited", so an unset foreground follows its parent box.
        backgroundColorType = colorTypes.withDefaultText(UiDefaults.colors.defaultBackground);
        foregroundColorType = colorTypes.withDefaultText("inherited");
    }

    public BoxStyleAttributes(Box box, BoxModel boxModel) {
        Intrinsics.checkNotNullParameter(box, "box");
        Intrinsics.checkNotNullParameter(boxModel, "spec");
        this.opacity = coil.a_2.A(box, boxModel.opacity, JGONodeAttributeKey.BOX_OPACITY, opacityType);
        this.elevation = coil.a_2.A(box, boxModel.elevation, JGONodeAttributeKey.BOX_ELEVATION, elevationType);
        // Unlike the others, blur is given an explicit 0.0 fallback, and the overlay color below
        // is not read from the spec at all; it uses OverlayColorDefault.INSTANCE instead.
        this.blur = coil.a_2.y(box, boxModel.blur, JGONodeAttributeKey.BOX_BLUR, ValueTypes.DOUBLE, Double.valueOf(0.0));
        this.backgroundColor = coil.a_2.A(box, boxModel.backgroundColor, JGONodeAttributeKey.BOX_BG_COLOR, backgroundColorType);
        this.foregroundColor = coil.a_2.A(box, boxModel.foregroundColor, JGONodeAttributeKey.BOX_FG_COLOR, foregroundColorType);
        this.overlayColor = coil.a_2.C(box, JGONodeAttributeKey.BOX_OVERLAY_COLOR, overlayColorType, OverlayColorDefault.INSTANCE);
    }

    @Override
    public final NodeAttribute getAttribute(JGONodeAttributeKey jGONodeAttributeKey) {
        Intrinsics.checkNotNullParameter(jGONodeAttributeKey, "attrKey");
        // Keys other than the six style keys return null, so callers must handle a missing
        // attribute.
        switch (jGONodeAttributeKey) {
            case BOX_OPACITY:
                return this.opacity;
            case BOX_ELEVATION:
                return this.elevation;
            case BOX_BLUR:
                return this.blur;
            case BOX_BG_COLOR:
                return this.backgroundColor;
            case BOX_FG_COLOR:
                return this.foregroundColor;
            case BOX_OVERLAY_COLOR:
                return this.overlayColor;
            default:
                return null;
        }
    }

    // "inherited" defers to the nearest parent box's styles.
    public final HexColor resolveBackgroundColor(ParseContext parseContext) {
        // The "inherited" test ignores case, so "Inherited" also defers to the parent. Any other
        // string goes to ColorParser.
        Intrinsics.checkNotNullParameter(parseContext, "context");
        NodeAttribute nodeAttribute = this.backgroundColor;
        String str = (String) nodeAttribute.evaluate(parseContext);
        if (kotlin.text.StringsKt.equals(str, "inherited", true)) {
            // The attribute's owning node is cast to Box. Each recursive call climbs one level,
            // and the climb stops at the first ancestor whose value is not "inherited".
            ParentNode parentNode = ((Box) nodeAttribute.node).parent;
            Box box = null;
            if (parentNode instanceof Box) {
                box = (Box) parentNode;
            }
            if (box != null) {
                BoxStyleAttributes styles = box.styles;
                if (styles != null) {
                    return styles.resolveBackgroundColor(parseContext);
                }
            }
        } else {
            return ColorParser.parse(str);
        }
        // Reached only when the value is "inherited" and the parent is not a Box or has no styles.
        return null;
    }

    public final HexColor resolveForegroundColor(ParseContext parseContext) {
        // Works the same way as background resolution but over foregroundColor. Because the
        // foreground default is "inherited", an unset value climbs until some ancestor sets one,
        // or the chain ends and null is returned.
        Intrinsics.checkNotNullParameter(parseContext, "context");
        NodeAttribute nodeAttribute = this.foregroundColor;
        String str = (String) nodeAttribute.evaluate(parseContext);
        if (kotlin.text.StringsKt.equals(str, "inherited", true)) {
            ParentNode parentNode = ((Box) nodeAttribute.node).parent;
            Box box = null;
            if (parentNode instanceof Box) {
                box = (Box) parentNode;
            }
            if (box != null) {
                BoxStyleAttributes styles = box.styles;
                if (styles != null) {
                    return styles.resolveForegroundColor(parseContext);
                }
            }
        } else {
            return ColorParser.parse(str);
        }
        return null;
    }

    public final HexColor resolveForegroundColorOrDefault(ParseContext parseContext) {
        Intrinsics.checkNotNullParameter(parseContext, "context");
        // A null from the inheritance chain is replaced by UiDefaults.defaultForegroundColor, so a
        // root box without an explicit foreground still gets a color.
        HexColor resolveForegroundColor = resolveForegroundColor(parseContext);
        if (resolveForegroundColor == null) {
            resolveForegroundColor = UiDefaults.defaultForegroundColor;
        }
        return resolveForegroundColor;
    }
}
