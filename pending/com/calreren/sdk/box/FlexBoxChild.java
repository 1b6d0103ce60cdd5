/*
 * Holds the two per-child flex layout attributes, grow and align-self, built from a child's JSON
 * model and served by key. The static block builds the align-self enum value type once for all
 * instances. The constructor reads each attribute from the BoxModel, pairing grow with the
 * unsigned-double type and align-self with that enum type and an AUTO default. getAttribute then
 * returns one of the two stored attributes, or null for any other key.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.EnumValueType;
import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.ValueType;
import com.calreren.sdk.box.params.ValueTypes;
import com.calreren.sdk.network.models.BoxModel;

import kotlin.jvm.internal.Intrinsics;

public final class FlexBoxChild implements AttributeProvider {
    public final NodeAttribute growAttr;
    public final NodeAttribute alignSelfAttr;
    public static final SessionUpdateTask Companion = new SessionUpdateTask();
    /**
     * Shared by every instance; built in the static block from all AlignSelf values, the parser
     * singleton and AUTO as the default.
     */
    public static final EnumValueType alignSelfType;

    static {
        JGOFlexBox$ChildLayoutAttributes$Companion$ALIGN_SELF_VALUE_TYPE$1 parser = JGOFlexBox$ChildLayoutAttributes$Companion$ALIGN_SELF_VALUE_TYPE$1.INSTANCE;
        JGOFlexBox$ChildLayoutAttributes$AlignSelf defaultAlignSelf = JGOFlexBox$ChildLayoutAttributes$AlignSelf.AUTO;
        alignSelfType = new EnumValueType(JGOFlexBox$ChildLayoutAttributes$AlignSelf.values(), parser, defaultAlignSelf);
    }

    public FlexBoxChild(Box child, BoxModel childJson) {
        super();
        // Both parameters are checked before any field is built, so a null argument fails here
        // with the parameter name.
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(childJson, "childJson");
        ValueType uDoubleType = ValueTypes.uDoubleType;
        this.growAttr = coil.a_2.A(child, childJson.grow, JGONodeAttributeKey.FLEXBOX_CHILD_ATTR_GROW, uDoubleType);
        JGOFlexBox$ChildLayoutAttributes$AlignSelf defaultAlignSelf = JGOFlexBox$ChildLayoutAttributes$AlignSelf.AUTO;
        this.alignSelfAttr = coil.a_2.y(child, childJson.alignSelf, JGONodeAttributeKey.FLEXBOX_CHILD_ATTR_ALIGN_SELF, alignSelfType, defaultAlignSelf);
    }

    @Override
    public NodeAttribute getAttribute(JGONodeAttributeKey attrKey) {
        Intrinsics.checkNotNullParameter(attrKey, "attrKey");
        NodeAttribute attribute;
        switch (attrKey) {
            case FLEXBOX_CHILD_ATTR_GROW:
                attribute = this.growAttr;
                break;
            case FLEXBOX_CHILD_ATTR_ALIGN_SELF:
                attribute = this.alignSelfAttr;
                break;
            // Any key other than the two flex child keys yields null rather than an exception, so
            // callers must handle a missing attribute.
            default:
                attribute = null;
                break;
        }

        return attribute;
    }
}
