/*
 * Builds scroll bar modifiers and the maths behind them: two helpers turn scroll state into a
 * (thumb offset, thumb length) pair, and composable functions attach a bar to a modifier.
 * scrollingModifier reads the view model's scroll direction. For each enabled axis it creates one
 * x0_2 scroll state seeded from the view state's viewport size, starts effects that link that
 * state to the view state, and chains a bar and a scroll modifier. drawScrollBar is the shared
 * step: it animates an alpha value and rebuilds its draw lambda whenever the alpha state, thumb
 * function, orientation or color changes. horizontalScrollBar and verticalScrollBar reuse it for
 * lazy list states.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.foundation.layout.n0_2;
import androidx.compose.foundation.x0_2;
import androidx.compose.runtime.m2_2;
import androidx.compose.runtime.z0_2;

import com.calreren.sdk.box.Box;

import java.util.List;

import kotlin.Pair;

public abstract class JGOComposeModifiersKt
{
    public final static float scrollBarThickness = 4;

    // Returns (thumbOffset, thumbLength) scaled to the viewport length
    public final static Pair computeScrollThumb(final x0_2 state, float viewportLength)
    {
        // f() is taken as the length beyond the viewport, so content is viewport plus f(); e.g.
        // viewport 100 and f() 300 give 400. If both are 0, the divisions below are 0/0 and both
        // results are NaN.
        float contentLength = viewportLength + state.f();

        // With g() at 200 the offset is 100 × (200 / 400) = 50, so the thumb sits as far along the
        // viewport as g() is along the content.
        float thumbOffset = viewportLength * (state.g() / contentLength);
        // The viewport's share of the content, scaled back to the viewport: 100 × (100 / 400) =
        // 25.
        float thumbLength = viewportLength * (viewportLength / contentLength);
        return new Pair(thumbOffset, thumbLength);
    }

    // Estimates the content length from the average size of the visible items; null when everything fits
    public final static Pair computeLazyScrollThumb(final androidx.compose.foundation.lazy.w_2 state, float viewportLength)
    {
        // Only visible items are measured; items off screen are assumed to share their average
        // size.
        List<androidx.compose.foundation.lazy.r_2> visibleItems = state.f().h();
        androidx.compose.foundation.lazy.r_2 firstItem =
                (androidx.compose.foundation.lazy.r_2) kotlin.collections.s_2.q2(visibleItems);
        // With nothing from q2 there is nothing to measure, so no thumb is returned.
        if (firstItem == null)
        {
            return null;
        }

        int totalKnownItemSize = 0;
        // Sums each visible item's m; e.g. three items of 100 give 300.
        for (androidx.compose.foundation.lazy.r_2 item : visibleItems)
        {
            totalKnownItemSize += item.m;
        }

        // The float cast keeps the fraction: 250 over 3 items gives 83.33 rather than 83.
        float averageItemSize = totalKnownItemSize / (float) visibleItems.size();

        int totalCount = state.f().e();
        // Estimated content length; e.g. e() of 20 items at an average of 100 gives 2000.
        float totalContentLength = totalCount * averageItemSize;

        // No thumb when the estimate fits the viewport; this also covers e() of 0, where the
        // estimate is 0.
        if (viewportLength >= totalContentLength)
        {
            return null;
        }

        // The first item's a times the average, minus its l, approximates how far the view has
        // moved; e.g. a 4, l 30, viewport 500: 500 × ((400 − 30) / 2000) = 92.5.
        float thumbOffset = viewportLength * ((
                firstItem.a * averageItemSize - firstItem.l) / totalContentLength);
        // 500 × (500 / 2000) = 125, the viewport's share of the estimated content.
        float thumbLength = viewportLength * (viewportLength / totalContentLength);
        return new Pair(thumbOffset, thumbLength);
    }

    /**
     * Returns the receiver with a drawing step added through f_2.f; thumbOffsetAndLength is stored
     * in the draw lambda, not called here.
     */
    public final static androidx.compose.ui.n_2 drawScrollBar(
            final androidx.compose.ui.n_2 $this$drawScrollBar,
            final boolean isScrollInProgress,
            final long color,
            final boolean isVertical,
            final ua.c_2 thumbOffsetAndLength,
            androidx.compose.runtime.j_2 $composer)
    {
        q7.a_2.z($this$drawScrollBar, "$this$drawScrollBar");
        q7.a_2.z(thumbOffsetAndLength, "thumbOffsetAndLength");
        androidx.compose.runtime.p_2 composerImpl = (androidx.compose.runtime.p_2) $composer;
        // Each a0 call in this method is matched later by a t(false), four of each; keep them
        // paired when adding branches.
        composerImpl.a0(-1112413553);
        ua.f_2 composerMarker = androidx.compose.runtime.q_2.a;
        composerImpl.a0(-492369756);
        Object value$iv = composerImpl.E();
        // A new TRUE-valued state goes to l0 only when E() returns the i_2.a marker; otherwise the
        // object from E() is used as is.
        if (value$iv == androidx.compose.runtime.i_2.a)
        {
            value$iv = com.ibm.icu.impl.s_2.B0(Boolean.TRUE);
            composerImpl.l0(value$iv);
        }
        composerImpl.t(false);
        z0_2 showInitially = (z0_2) value$iv;
        // The target is 0.5 while a scroll is in progress or showInitially holds, else 0.0. The
        // spec is w(0, 0, null, 6) while showInitially is true, w(150, 0, null, 6) during a scroll
        // and w(250, 300, null, 4) otherwise.
        m2_2 alpha = androidx.compose.animation.core.b_2.a(
                isScrollInProgress || ((Boolean) showInitially.getValue())
                        .booleanValue() ? 0.5F : 0.0F,
                ((Boolean) showInitially.getValue())
                        .booleanValue() ? androidx.compose.animation.core.e0_2.w(0, 0, null, 6) : isScrollInProgress
                        ? androidx.compose.animation.core.e0_2.w(150, 0, null, 6) : androidx.compose.animation.core.e0_2.w(
                                250,
                                300,
                                null,
                                4),
                composerImpl,
                64);
        ka.r_2 unit = ka.r_2.a;
        composerImpl.a0(1157296644);
        // The effect lambda holding showInitially is rebuilt only when f reports a change or E()
        // gives the marker; the effect is keyed on the constant unit.
        boolean changed$iv = composerImpl.f(showInitially);
        Object it$iv = composerImpl.E();
        if (changed$iv || it$iv == androidx.compose.runtime.i_2.a)
        {
            it$iv = new JGOComposeModifiersKt$drawScrollBar$1$1(showInitially, null);
            composerImpl.l0(it$iv);
        }
        composerImpl.t(false);
        androidx.compose.runtime.y_2.d(unit, (ua.e_2) it$iv, composerImpl);
        // These four values decide whether the draw lambda is rebuilt; color is boxed into a q_2
        // because the array holds objects.
        Object[] elements$iv$iv = {
                alpha,
                thumbOffsetAndLength,
                Boolean.valueOf(isVertical),
                new androidx.compose.ui.graphics.q_2(color),
        };
        composerImpl.a0(-568225417);
        boolean invalid$iv = false;
        // |= rather than || so f sees all four elements on every pass, even after one reports a
        // change.
        for (int i2 = 0; i2 < 4; i2++)
        {
            invalid$iv |= composerImpl.f(elements$iv$iv[i2]);
        }
        Object it$iv2 = composerImpl.E();
        if (invalid$iv || it$iv2 == androidx.compose.runtime.i_2.a)
        {
            it$iv2 = new JGOComposeModifiersKt$drawScrollBar$2$1(
                    thumbOffsetAndLength,
                    isVertical,
                    color,
                    alpha);
            composerImpl.l0(it$iv2);
        }
        composerImpl.t(false);
        androidx.compose.ui.n_2 modifier = androidx.compose.ui.draw.f_2.f($this$drawScrollBar, (ua.c_2) it$iv2);
        ua.f_2 composerMarkerEnd = androidx.compose.runtime.q_2.a;
        composerImpl.t(false);
        return modifier;
    }

    /**
     * Adds a horizontal bar for a lazy list only when q2 yields an item; otherwise the receiver is
     * returned unchanged. The thumb lambda is rebuilt only when f reports the state changed.
     */
    public final static androidx.compose.ui.n_2 horizontalScrollBar(
            androidx.compose.ui.n_2 $this$horizontalScrollBar,
            final androidx.compose.foundation.lazy.w_2 state,
            final long color,
            androidx.compose.runtime.j_2 $composer)
    {
        q7.a_2.z($this$horizontalScrollBar, "$this$horizontalScrollBar");
        q7.a_2.z(state, "state");
        androidx.compose.runtime.p_2 composerImpl = (androidx.compose.runtime.p_2) $composer;
        composerImpl.a0(749068417);
        ua.f_2 composerMarker = androidx.compose.runtime.q_2.a;
        Object firstItem = kotlin.collections.s_2.q2(state.f().h());
        if (firstItem != null)
        {
            boolean isScrollInProgress = state.b();
            composerImpl.a0(1157296644);
            boolean changed$iv = composerImpl.f(state);
            Object it$iv = composerImpl.E();
            if (changed$iv || it$iv == androidx.compose.runtime.i_2.a)
            {
                it$iv = new JGOComposeModifiersKt$horizontalScrollBar$2$1$1(state);
                composerImpl.l0(it$iv);
            }
            composerImpl.t(false);
            $this$horizontalScrollBar = drawScrollBar(
                    $this$horizontalScrollBar,
                    isScrollInProgress,
                    color,
                    false,
                    (ua.c_2) it$iv,
                    composerImpl);
        }

        composerImpl.t(false);
        return $this$horizontalScrollBar;
    }

    /**
     * Vertical handling runs first, and the horizontal branch extends whatever it produced. With
     * both directions the result carries both bars and both scroll modifiers; with neither it is
     * just the n0_2.b result.
     */
    public final static androidx.compose.ui.n_2 scrollingModifier(
            final ScrollMetricsViewState $this$scrollingModifier,
            androidx.compose.runtime.j_2 $composer)
    {
        q7.a_2.z($this$scrollingModifier, "<this>");
        androidx.compose.runtime.p_2 composerImpl = (androidx.compose.runtime.p_2) $composer;
        composerImpl.a0(-2133243169);
        ua.f_2 composerMarker = androidx.compose.runtime.q_2.a;
        composerImpl.a0(268249319);
        androidx.compose.ui.n_2 modifier = n0_2.b(androidx.compose.ui.k_2.c);
        Box box = (Box) $this$scrollingModifier.getViewModel();
        boolean includesVertical = box.getScrollDirection().getIncludesVertical();
        ka.r_2 unit = ka.r_2.a;
        if (includesVertical)
        {
            k0.b_2 density = (k0.b_2) composerImpl.l(androidx.compose.ui.platform.z0_2.e);
            composerImpl.a0(-492369756);
            Object value$iv = composerImpl.E();
            if (value$iv == androidx.compose.runtime.i_2.a)
            {
                // Seeded from viewportHeight through density.S only when E() gives the marker, so
                // later viewportHeight changes do not reach this line.
                value$iv = new x0_2(density.S(
                        ((Number) $this$scrollingModifier.viewportHeight.getValue()).floatValue()));
                composerImpl.l0(value$iv);
            }
            composerImpl.t(false);
            x0_2 state = (x0_2) value$iv;
            composerImpl.a0(1618982084);
            // The non-short-circuit | makes all three f calls run; any reported change rebuilds
            // the effect lambda built from state, view state and density.
            boolean invalid$iv = composerImpl.f(state) | composerImpl.f(
                    $this$scrollingModifier) | composerImpl.f(density);
            Object it$iv = composerImpl.E();
            if (invalid$iv || it$iv == androidx.compose.runtime.i_2.a)
            {
                it$iv = new JGOComposeModifiersKt$scrollingModifier$1$1$1$1(
                        state,
                        $this$scrollingModifier,
                        density,
                        null);
                composerImpl.l0(it$iv);
            }
            composerImpl.t(false);
            // This effect takes the x0_2 state as its key, while the next one takes the constant
            // unit.
            androidx.compose.runtime.y_2.d(state, (ua.e_2) it$iv, composerImpl);
            composerImpl.a0(1618982084);
            boolean invalid$iv2 = composerImpl.f($this$scrollingModifier) | composerImpl.f(state) | composerImpl.f(density);
            Object it$iv2 = composerImpl.E();
            if (invalid$iv2 || it$iv2 == androidx.compose.runtime.i_2.a)
            {
                it$iv2 = new JGOComposeModifiersKt$scrollingModifier$1$1$2$1(
                        $this$scrollingModifier,
                        state,
                        density,
                        null);
                composerImpl.l0(it$iv2);
            }
            composerImpl.t(false);
            androidx.compose.runtime.y_2.d(unit, (ua.e_2) it$iv2, composerImpl);
            // The color is recomputed from the view state on every pass rather than remembered.
            long color = ViewLayerComposables.toColor($this$scrollingModifier.getScrollBarColor());
            q7.a_2.z(modifier, "$this$verticalScrollBar");
            q7.a_2.z(state, "state");
            composerImpl.a0(-80659538);
            // The bar is added only when state.f() is positive; the scroll modifier below is
            // applied either way.
            if ((state.f() > 0 ? 1 : 0) != 0)
            {
                boolean isScrollInProgress = state.b();
                composerImpl.a0(1157296644);
                boolean changed$iv = composerImpl.f(state);
                Object it$iv3 = composerImpl.E();
                if (changed$iv || it$iv3 == androidx.compose.runtime.i_2.a)
                {
                    it$iv3 = new JGOComposeModifiersKt$verticalScrollBar$1$1$1(state);
                    composerImpl.l0(it$iv3);
                }
                composerImpl.t(false);
                modifier = drawScrollBar(
                        modifier,
                        isScrollInProgress,
                        color,
                        true,
                        (ua.c_2) it$iv3,
                        composerImpl);
            }
            composerImpl.t(false);
            q7.a_2.z(modifier, "<this>");
            // This call passes true as its last argument, where the horizontal branch passes
            // false; the other arguments match.
            modifier = androidx.compose.foundation.g_2.q(
                    modifier,
                    state,
                    false,
                    null,
                    true,
                    true);
        }

        // Matches the a0(268249319) call above, whether or not the vertical branch ran.
        composerImpl.t(false);
        androidx.compose.ui.n_2 modifier2 = modifier;
        // Same steps as the vertical branch, but seeded from viewportWidth, with isVertical false
        // for drawScrollBar and false as the last g_2.q argument.
        if (box.getScrollDirection().getIncludesHorizontal())
        {
            k0.b_2 density2 = (k0.b_2) composerImpl.l(androidx.compose.ui.platform.z0_2.e);
            composerImpl.a0(-492369756);
            Object value$iv2 = composerImpl.E();
            if (value$iv2 == androidx.compose.runtime.i_2.a)
            {
                value$iv2 = new x0_2(density2.S(
                        ((Number) $this$scrollingModifier.viewportWidth.getValue()).floatValue()));
                composerImpl.l0(value$iv2);
            }
            composerImpl.t(false);
            x0_2 state2 = (x0_2) value$iv2;
            composerImpl.a0(1618982084);
            boolean invalid$iv2 = composerImpl.f(state2) | composerImpl.f(
                    $this$scrollingModifier) | composerImpl.f(density2);
            Object it$iv4 = composerImpl.E();
            if (invalid$iv2 || it$iv4 == androidx.compose.runtime.i_2.a)
            {
                it$iv4 = new JGOComposeModifiersKt$scrollingModifier$2$1$1$1(
                        state2,
                        $this$scrollingModifier,
                        density2,
                        null);
                composerImpl.l0(it$iv4);
            }
            composerImpl.t(false);
            androidx.compose.runtime.y_2.d(state2, (ua.e_2) it$iv4, composerImpl);
            composerImpl.a0(1618982084);
            boolean invalid$iv3 = composerImpl.f($this$scrollingModifier) | composerImpl.f(state2) | composerImpl.f(density2);
            Object it$iv5 = composerImpl.E();
            if (invalid$iv3 || it$iv5 == androidx.compose.runtime.i_2.a)
            {
                it$iv5 = new JGOComposeModifiersKt$scrollingModifier$2$1$2$1(
                        $this$scrollingModifier,
                        state2,
                        density2,
                        null);
                composerImpl.l0(it$iv5);
            }
            composerImpl.t(false);
            androidx.compose.runtime.y_2.d(unit, (ua.e_2) it$iv5, composerImpl);
            long color2 = ViewLayerComposables.toColor($this$scrollingModifier.getScrollBarColor());
            q7.a_2.z(modifier2, "$this$horizontalScrollBar");
            q7.a_2.z(state2, "state");
            composerImpl.a0(-1449554532);
            if ((state2.f() > 0 ? 1 : 0) != 0)
            {
                boolean isScrollInProgress2 = state2.b();
                composerImpl.a0(1157296644);
                boolean changed$iv2 = composerImpl.f(state2);
                Object it$iv6 = composerImpl.E();
                if (changed$iv2 || it$iv6 == androidx.compose.runtime.i_2.a)
                {
                    it$iv6 = new JGOComposeModifiersKt$horizontalScrollBar$1$1$1(state2);
                    composerImpl.l0(it$iv6);
                }
                composerImpl.t(false);
                modifier2 = drawScrollBar(
                        modifier2,
                        isScrollInProgress2,
                        color2,
                        false,
                        (ua.c_2) it$iv6,
                        composerImpl);
            }
            composerImpl.t(false);
            q7.a_2.z(modifier2, "<this>");
            modifier2 = androidx.compose.foundation.g_2.q(
                    modifier2,
                    state2,
                    false,
                    null,
                    true,
                    false);
        }

        // Matches the opening a0(-2133243169).
        composerImpl.t(false);
        return modifier2;
    }

    /**
     * Mirror of horizontalScrollBar with isVertical true; when q2 yields nothing the receiver is
     * returned unchanged.
     */
    public final static androidx.compose.ui.n_2 verticalScrollBar(
            androidx.compose.ui.n_2 $this$verticalScrollBar,
            final androidx.compose.foundation.lazy.w_2 state,
            final long color,
            androidx.compose.runtime.j_2 $composer)
    {
        q7.a_2.z($this$verticalScrollBar, "$this$verticalScrollBar");
        q7.a_2.z(state, "state");
        androidx.compose.runtime.p_2 composerImpl = (androidx.compose.runtime.p_2) $composer;
        composerImpl.a0(1997165075);
        ua.f_2 composerMarker = androidx.compose.runtime.q_2.a;
        Object firstItem = kotlin.collections.s_2.q2(state.f().h());
        if (firstItem != null)
        {
            boolean isScrollInProgress = state.b();
            composerImpl.a0(1157296644);
            boolean changed$iv = composerImpl.f(state);
            Object it$iv = composerImpl.E();
            if (changed$iv || it$iv == androidx.compose.runtime.i_2.a)
            {
                it$iv = new JGOComposeModifiersKt$verticalScrollBar$2$1$1(state);
                composerImpl.l0(it$iv);
            }
            composerImpl.t(false);
            $this$verticalScrollBar = drawScrollBar(
                    $this$verticalScrollBar,
                    isScrollInProgress,
                    color,
                    true,
                    (ua.c_2) it$iv,
                    composerImpl);
        }

        composerImpl.t(false);
        return $this$verticalScrollBar;
    }
}
