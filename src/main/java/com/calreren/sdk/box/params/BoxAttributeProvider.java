/*
 * Builds and hands out the bounds and constraint attributes of one box from its model. The
 * constructor first makes intrinsic left, top, width and height from the model's values. It then
 * derives the final left, top, width and height from those intrinsic attributes through
 * createGrowAttribute, and last makes the six inner, outer and extent constraint attributes.
 * getAttribute maps each attribute key to one of these fields, and createAttribute turns a raw
 * model value into a dimension attribute whose expression falls back to a fixed float.
 */
package com.calreren.sdk.box.params;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.AnnulusSizeExpression;
import com.calreren.sdk.box.AutoLayoutParent;
import com.calreren.sdk.box.BorderAttributes;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.network.models.BoxModel;
import com.calreren.sdk.box.ConstraintExpression;
import com.calreren.sdk.box.LayoutValueResolver;
import com.calreren.sdk.box.AutoLayoutExpression;
import com.calreren.sdk.network.models.ExpressionEntry;

public final class BoxAttributeProvider implements BorderAttributes {
    /**
     * The box every attribute is created for; defaultIntrinsicSize reads its type and
     * createGrowAttribute its parent.
     */
    public final Box box;
    /** The box's definition. */
    public final BoxModel spec;
    /**
     * Final bounds used for layout; each one is built from the matching intrinsic attribute by
     * createGrowAttribute.
     */
    public final NodeAttribute top;
    public final NodeAttribute left;
    public final NodeAttribute width;
    public final NodeAttribute height;
    /**
     * Constraint attributes, each typed with uFloatType and computed by its own
     * ConstraintExpression constant.
     */
    public final NodeAttribute innerWidth;
    public final NodeAttribute innerHeight;
    public final NodeAttribute outerWidth;
    public final NodeAttribute outerHeight;
    public final NodeAttribute extentX;
    public final NodeAttribute extentY;
    /**
     * Bounds as the model gives them, before grow or auto-layout handling; left and top use the
     * finite-float type and LayoutValueResolver.
     */
    public final NodeAttribute intrinsicLeft;
    public final NodeAttribute intrinsicTop;
    public final NodeAttribute intrinsicWidth;
    public final NodeAttribute intrinsicHeight;

    public BoxAttributeProvider(Box box, BoxModel boxModel) {
        Intrinsics.checkNotNullParameter(box, "box");
        Intrinsics.checkNotNullParameter(boxModel, "spec");
        this.box = box;
        this.spec = boxModel;
        ValueType.Companion.getClass();
        ValueType finiteFloatType = ValueTypeCompanion.finiteFloatType;
        this.intrinsicLeft = coil.a_2.B(box, boxModel.left, JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_LEFT, finiteFloatType, LayoutValueResolver.INSTANCE);
        this.intrinsicTop = coil.a_2.B(box, boxModel.top, JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_TOP, finiteFloatType, LayoutValueResolver.INSTANCE);
        // A missing width entry, or one without a value, falls back to the box type's default: a
        // TEXT box gets "auto", and any type not listed in defaultIntrinsicSize gets 0.
        ExpressionEntry widthSpec = boxModel.width;
        Object widthValue;
        if (widthSpec == null || (widthValue = widthSpec.value) == null) {
            widthValue = defaultIntrinsicSize();
        }
        this.intrinsicWidth = createAttribute(box, widthValue, JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_WIDTH, LayoutValueResolver.INSTANCE);
        ExpressionEntry heightSpec = boxModel.height;
        Object heightValue;
        if (heightSpec == null || (heightValue = heightSpec.value) == null) {
            heightValue = defaultIntrinsicSize();
        }
        this.intrinsicHeight = createAttribute(box, heightValue, JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_HEIGHT, LayoutValueResolver.INSTANCE);
        // These must run after the intrinsic attributes are assigned, because each call reads the
        // intrinsic attribute's expression; done earlier, they would receive null fields and fail.
        this.left = createGrowAttribute(JGONodeAttributeKey.BOX_BOUNDS_LEFT, this.intrinsicLeft);
        this.top = createGrowAttribute(JGONodeAttributeKey.BOX_BOUNDS_TOP, this.intrinsicTop);
        this.width = createGrowAttribute(JGONodeAttributeKey.BOX_BOUNDS_WIDTH, this.intrinsicWidth);
        this.height = createGrowAttribute(JGONodeAttributeKey.BOX_BOUNDS_HEIGHT, this.intrinsicHeight);
        ValueType uFloatType = ValueTypeCompanion.uFloatType;
        this.innerWidth = coil.a_2.C(box, JGONodeAttributeKey.BOX_CONSTRAINTS_INNER_WIDTH, uFloatType, ConstraintExpression.INNER_WIDTH);
        this.innerHeight = coil.a_2.C(box, JGONodeAttributeKey.BOX_CONSTRAINTS_INNER_HEIGHT, uFloatType, ConstraintExpression.INNER_HEIGHT);
        this.outerWidth = coil.a_2.C(box, JGONodeAttributeKey.BOX_CONSTRAINTS_OUTER_WIDTH, uFloatType, ConstraintExpression.OUTER_WIDTH);
        this.outerHeight = coil.a_2.C(box, JGONodeAttributeKey.BOX_CONSTRAINTS_OUTER_HEIGHT, uFloatType, ConstraintExpression.OUTER_HEIGHT);
        this.extentX = coil.a_2.C(box, JGONodeAttributeKey.BOX_CONSTRAINTS_EXTENT_X, uFloatType, ConstraintExpression.EXTENT_X);
        this.extentY = coil.a_2.C(box, JGONodeAttributeKey.BOX_CONSTRAINTS_EXTENT_Y, uFloatType, ConstraintExpression.EXTENT_Y);
    }

    /**
     * The width the box's parent makes available to it: its outer width constraint.
     */
    public float availableWidth(Box box, com.calreren.sdk.parsers.ParseContext parseContext) {
        // Reads the outer width of the box passed in, not of this provider's own box.
        return ((Number) box.layout.outerWidth.evaluate(parseContext)).floatValue();
    }

    /**
     * Supplies the intrinsic size used when the model omits width or height: the string "auto" for
     * the seven listed box types, which createAttribute parses as a layout string (ANNULUS
     * excepted), and the number 0 for every other type.
     */
    public Object defaultIntrinsicSize() {
        switch (this.box.getBoxType()) {
            case ANNULUS:
            case TEXT:
            case TEXTAREA:
            case TEXTFIELD:
            case SWITCH:
            case SLIDER:
            case LOADING:
                return "auto";
            default:
                return 0;
        }
    }

    /**
     * Picks the final bound's expression in priority order: a grow type on the intrinsic
     * expression wins, then an auto-layout parent, and otherwise the bound simply evaluates the
     * intrinsic attribute through AttributeFloatExpression.
     */
    public NodeAttribute createGrowAttribute(JGONodeAttributeKey key, NodeAttribute nodeAttribute) {
        AttributeValue attributeValue = nodeAttribute.expression;
        if (Intrinsics.areEqual(attributeValue != null ? attributeValue.getType() : null, GrowLayoutType.INSTANCE)) {
            // Grow is written as 100 percent of the outer space; a grow type on left or top throws
            // IllegalStateException instead.
            switch (key) {
                case BOX_BOUNDS_WIDTH:
                    ValueType.Companion.getClass();
                    return new NodeAttribute(this.box, key, ValueTypeCompanion.finiteFloatType, new com.calreren.sdk.box.OuterPercentExpression(new PercentValue(100.0f)), ValueTypeCompanion.finiteFloatType.getDefaultValue());
                case BOX_BOUNDS_HEIGHT:
                    ValueType.Companion.getClass();
                    return new NodeAttribute(this.box, key, ValueTypeCompanion.finiteFloatType, new com.calreren.sdk.box.OuterPercentExpression(new PercentValue(100.0f)), ValueTypeCompanion.finiteFloatType.getDefaultValue());
                default:
                    throw new IllegalStateException("Grow is only supported in width/height");
            }
        } else if (this.box.parent instanceof AutoLayoutParent) {
            ValueType.Companion.getClass();
            ValueType valueType = ValueTypeCompanion.layoutDimensionType;
            return new NodeAttribute(this.box, key, valueType, AutoLayoutExpression.INSTANCE, valueType.getDefaultValue());
        } else {
            ValueType.Companion.getClass();
            ValueType valueType2 = ValueTypeCompanion.finiteFloatType;
            return new NodeAttribute(this.box, key, valueType2, new AttributeFloatExpression(nodeAttribute), valueType2.getDefaultValue());
        }
    }

    @Override // com.calreren.sdk.box.BorderAttributes
    public NodeAttribute getAttribute(JGONodeAttributeKey attrKey) {
        Intrinsics.checkNotNullParameter(attrKey, "attrKey");
        switch (attrKey) {
            case BOX_BOUNDS_WIDTH:
                return this.width;
            case BOX_BOUNDS_HEIGHT:
                return this.height;
            case BOX_BOUNDS_TOP:
                return this.top;
            case BOX_BOUNDS_LEFT:
                return this.left;
            case BOX_BOUNDS_INTRINSIC_TOP:
                return this.intrinsicTop;
            case BOX_BOUNDS_INTRINSIC_LEFT:
                return this.intrinsicLeft;
            case BOX_BOUNDS_INTRINSIC_WIDTH:
                return this.intrinsicWidth;
            case BOX_BOUNDS_INTRINSIC_HEIGHT:
                return this.intrinsicHeight;
            case BOX_CONSTRAINTS_INNER_WIDTH:
                return this.innerWidth;
            case BOX_CONSTRAINTS_INNER_HEIGHT:
                return this.innerHeight;
            case BOX_CONSTRAINTS_OUTER_WIDTH:
                return this.outerWidth;
            case BOX_CONSTRAINTS_OUTER_HEIGHT:
                return this.outerHeight;
            case BOX_CONSTRAINTS_EXTENT_X:
                return this.extentX;
            case BOX_CONSTRAINTS_EXTENT_Y:
                return this.extentY;
            default:
                return null;
        }
    }

    /**
     * Builds a layout-dimension attribute from a raw model value. ANNULUS boxes always get
     * AnnulusSizeExpression. For other boxes, a string is parsed into a layout type for the key
     * and box type and then resolved by the factory, with an ExpressionValue over the same string
     * as the fallback. A non-string value, or a string that parses to no layout type, leaves no
     * expression.
     */
    public static NodeAttribute createAttribute(Box box, Object value, JGONodeAttributeKey key, AttributeValueResolver factory) {
        String str;
        AttributeValue attributeValue;
        if (box.getBoxType() == JGOBoxType.ANNULUS) {
            attributeValue = AnnulusSizeExpression.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(key, "observableKey");
            if (value instanceof String) {
                str = (String) value;
            } else {
                str = null;
            }
            if (str != null) {
                LayoutTypeCompanion layoutTypeCompanion = LayoutType.Companion;
                JGOBoxType type = box.getBoxType();
                layoutTypeCompanion.getClass();
                LayoutType layoutType = LayoutTypeCompanion.parse(str, key, type);
                if (layoutType != null) {
                    attributeValue = factory.resolve(box, layoutType);
                    if (attributeValue == null) {
                        attributeValue = new ExpressionValue((String) value, layoutType, box.context.scene.getContext().getExpressionFactory());
                    }
                } else {
                    attributeValue = null;
                }
            } else {
                attributeValue = null;
            }
        }
        // a layout expression starts from the default; a plain value is converted directly
        if (attributeValue != null) {
            ValueType.Companion.getClass();
            value = ValueTypeCompanion.uFloatType.getDefaultValue();
        } else {
            ValueType.Companion.getClass();
            // Without an expression the raw value itself is converted to uFloatType with the box's
            // type converter; the number 0 from defaultIntrinsicSize takes this path.
            value = ValueTypes.convertValue(ValueTypeCompanion.uFloatType, value, box.getTypeConverter());
        }
        float floatValue = ((Number) value).floatValue();
        ValueType.Companion.getClass();
        ValueType valueType = ValueTypeCompanion.layoutDimensionType;
        // The number computed above is both the fallback that ResolvedFloatExpression returns when
        // it has no expression and the attribute's initial value.
        ResolvedFloatExpression resolvedFloatExpression = new ResolvedFloatExpression(attributeValue, floatValue);
        Float initialValue = Float.valueOf(floatValue);
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(valueType, "valueType");
        return new NodeAttribute(box, key, valueType, resolvedFloatExpression, initialValue);
    }
}
