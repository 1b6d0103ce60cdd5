package com.calreren.sdk.ui

import com.calreren.sdk.box.JGOPagerBox
import com.calreren.sdk.box.params.JGONodeAttributeKey

/** The view model of a pager box: each child box is a page. */
class JGOPagerLayerViewModel(@JvmField val pagerBox: JGOPagerBox) : JGOLayerViewModel(pagerBox), SceneTransitionTarget {
    /** The number of pages. */
    val pageCount: Int get() = pagerBox.childBoxes.size

    /** The page the box's current page index names (the first when it names none of them): the pager starts there. */
    val initialPage: Int get() = (pagerBox.currentPageIndex.value as? Number)?.toInt()?.takeIf { it in 0 until pageCount } ?: 0

    /** The pager shows [page]: the box's current page index follows. */
    fun onPageSelected(page: Int) {
        if (pagerBox.currentPageIndex.attribute.currentValue() != page) {
            pagerBox.setAttribute(JGONodeAttributeKey.PAGERBOX_CURRENT_PAGE_INDEX, page)
        }
    }
}
