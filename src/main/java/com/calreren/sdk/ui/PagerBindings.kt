/*
 * Binds a pager box's current page index, transition and loop flag onto the pager's state. Each
 * block casts the target to JGOPagerState.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.android.ui.compose.JGOPagerState
import com.calreren.sdk.box.JGOPagerBox as PagerBox
import com.calreren.sdk.box.params.JGONodeAttributeKey
import coil.a_2

internal object PagerBindings : (AttributeBinder<PagerView, PagerBox>) -> Unit {
    override fun invoke(b: AttributeBinder<PagerView, PagerBox>) {
        // When the a_2.O call yields null, the page is set to -1.
        b.bind(JGONodeAttributeKey.PAGERBOX_CURRENT_PAGE_INDEX) { linkedBox ->
            (this as JGOPagerState).setCurrentPage(a_2.O(linkedBox.currentPageIndex.value) ?: -1)
        }

        b.bind(JGONodeAttributeKey.PAGERBOX_TRANSITION) { linkedBox ->
            (this as JGOPagerState).transition.value = linkedBox.transition.value
        }

        b.bind(JGONodeAttributeKey.BOX_LOOP) { linkedBox ->
            (this as JGOPagerState).loop.value = linkedBox.loop.value
        }
    }
}
