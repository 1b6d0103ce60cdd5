/*
 * Wraps a PagerState as a one-argument function that returns the float pair from
 * calculatePageOffset.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.node.h0_2
import u.f_2
import v.e_2

private class VerticalScrollThumbLambda(
    private val state: PagerState
) : Function1<e_2, Pair<Float, Float>> {
    /**
     * The cast throws ClassCastException unless the argument is an h0_2; page size comes from
     * f_2.b.
     */
    override fun invoke(it: e_2) = calculatePageOffset(
        state = state,
        pageSize = f_2.b((it as h0_2).g())
    )
}
