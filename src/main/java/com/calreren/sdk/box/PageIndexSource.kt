package com.calreren.sdk.box

/** A box that shows pages (a pager): the indexes of its pages. */
public interface PageIndexSource {
    public fun getPageIndexes(): Sequence<Int>
}
