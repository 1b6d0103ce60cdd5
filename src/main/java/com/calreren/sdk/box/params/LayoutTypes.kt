package com.calreren.sdk.box.params

/** A computed layout value (sizes, offsets, maps, font metrics, replicator layout). */
public interface ParamType : LayoutType

/** A value given in the definition itself (an expression or a percentage). */
public interface ExpressionType : LayoutType

public open class ParamTypes : ParamType {
    public companion object {
        /** Any computed value without a kind of its own. */
        @JvmField public val INSTANCE: ParamTypes = ParamTypes()

        /** The metrics of a text's font. */
        @JvmField public val FONT_METRICS: ParamTypes = ParamTypes()
    }
}

/** A size computed from other sizes. */
public object SizeParamType : ParamTypes()

/** A position computed from other positions. */
public object OffsetParamType : ParamTypes()

/** A map of values computed from the scene. */
public object MapParamType : ParamTypes()

/** The layout of a replicator's copies. */
public object ReplicatorLayoutParamType : ParamTypes()

/** A percentage of the available size, e.g. "50%". */
public data class PercentValue(@JvmField public val value: Float) : ExpressionType

/** A jslite expression ("^..."). */
public object ExpressionLayoutType : ExpressionType

/** An automatic size: the one the content takes. */
public abstract class AutoValue : LayoutType

/** "auto": the size of the content. */
public object AutoLayoutType : AutoValue()

/** "fit": the largest size keeping the content's aspect ratio inside the available space. */
public object FitLayoutType : LayoutType

/** "fill": the available space. */
public object FillLayoutType : LayoutType

/** "grow": the space a flex parent has left. */
public object GrowLayoutType : LayoutType

/** "natural": the content's own size (an image's or animation's pixels). */
public object NaturalSizeType : LayoutType

/** No layout rule: a fixed value. */
public object DefaultLayoutType : LayoutType
