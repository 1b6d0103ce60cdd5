package com.calreren.sdk.box

/** How the cells of a replicator grid take their column spans. */
public sealed class GridSpanMode

/** Cell i spans values[i] columns. */
public class SpanList(@JvmField public val values: List<Int>) : GridSpanMode()

/** Every cell spans [span] columns. */
public class SpanFixed(@JvmField public val span: Int) : GridSpanMode()

/** The spans of a grid's cells: by index through [mode], or per box in [spans] for unindexed boxes. */
public class GridSpans(
    @JvmField public val mode: GridSpanMode,
    @JvmField public val spans: Map<Box, Int>,
)
