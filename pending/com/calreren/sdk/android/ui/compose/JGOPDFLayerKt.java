/*
 * Composes a PDF layer for a PDFLayerViewModel. The view state from rememberRootViewState gates
 * everything: while it is enabled, the renderer$2 block produces a state holding a PdfRenderer
 * from the view state's string value, and that block also receives the logger, a coroutine scope
 * and a mutex. Once that renderer is non-null, the selected and isVertical states pick one of four
 * layouts: a vertical or horizontal lazy list with a list scrollbar, or a vertical or horizontal
 * pager with a pager scrollbar. The one mutex instance goes to the renderer block and to each list
 * and pager content lambda. PDFPage passes one page index, with its fit, the mutex and the
 * renderer, to a content lambda laid out with pageSpacing.
 */
package com.calreren.sdk.android.ui.compose;

import android.graphics.pdf.PdfRenderer;

import androidx.compose.foundation.layout.h0_2;
import androidx.compose.foundation.layout.n0_2;
import androidx.compose.foundation.lazy.w_2;
import androidx.compose.foundation.pager.v_2;
import androidx.compose.runtime.b0_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.i2_2;
import androidx.compose.runtime.m1_2;
import androidx.compose.runtime.m2_2;
import androidx.compose.runtime.t1_2;
import androidx.compose.runtime.y_2;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.ui.PDFLayerViewModel;
import com.calreren.sdk.ui.compose.ScrollbarModifiers;
import com.calreren.sdk.ui.compose.ToggleViewState;
import com.calreren.sdk.ui.compose.ViewLayerComposables;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.d0_2;

public abstract class JGOPDFLayerKt {

    /**
     * Fixed at 8 by the static initializer. It fills all four arguments of the h0_2 given to each
     * lazy list, and it is the second argument of the i_2.q call around every PDFPage.
     */
    public static final float pageSpacing;

    public static final void JGOPDFLayer(
            final PDFLayerViewModel viewModel,
            androidx.compose.runtime.j_2 composer,
            int flags
    ) {
        q7.a_2.z(
                viewModel,
                "viewModel"
        );
        androidx.compose.runtime.p_2 $composer = (androidx.compose.runtime.p_2) composer;
        $composer.b0(
                353141952
        );
        // $dirty keeps the caller's flags as they are when any bit under mask 14 is already set.
        // Only when all three of those bits are clear does $composer.f(viewModel) choose whether 4
        // or 2 is OR-ed in.
        int $dirty;
        if ((flags & 14) == 0) {
            $dirty = ($composer.f(viewModel) ? 4 : 2) | flags;
        } else {
            $dirty = flags;
        }
        // The body is passed over only when $dirty & 11 is exactly 2 and $composer.B() is true.
        // With flags 0, the 2 branch gives 2 & 11 = 2, while the 4 branch gives 4 & 11 = 0 and the
        // body always runs; a set bit 0 also breaks the match.
        if (($dirty & 11) == 2 && $composer.B()) {
            $composer.U();
        } else {
            ua.f_2 localValue = androidx.compose.runtime.q_2.a;
            // Only the three bits under mask 14 are forwarded, so rememberRootViewState receives
            // the viewModel bits and none of the caller's other flags.
            final ToggleViewState viewState = ViewLayerComposables.rememberRootViewState(
                    viewModel,
                    $composer,
                    $dirty & 14
            );
            $composer.a0(
                    773894976
            );
            $composer.a0(
                    -492369756
            );
            // The scope holder is built, passed to l0 and used only when E() returns the same
            // object as androidx.compose.runtime.i_2.a. Any other value from E() is cast to b0_2
            // and its scope is taken instead, so the cast needs that slot to hold a b0_2.
            Object rememberedScope = $composer.E();
            f6.d_2 empty = androidx.compose.runtime.i_2.a;
            if (rememberedScope == empty) {
                kotlinx.coroutines.internal.e_2 scope = y_2.h(
                        EmptyCoroutineContext.INSTANCE,
                        $composer
                );
                b0_2 scopeHolder = new b0_2(
                        scope
                );
                $composer.l0(
                        scopeHolder
                );
                rememberedScope = scopeHolder;
            }
            $composer.t(
                    false
            );
            kotlinx.coroutines.b0_2 coroutineScope = ((b0_2) rememberedScope).a;
            $composer.t(
                    false
            );
            // The logger is read from CompositionLocals.LocalLogger and is used only as an
            // argument of the renderer block.
            final Logger3 logger = (Logger3) $composer.l(
                    CompositionLocals.LocalLogger
            );
            $composer.a0(
                    -492369756
            );
            // Same pattern as the scope: q7.a_2.j() runs only when E() returns the i_2.a object,
            // and otherwise the value from E() is cast to the mutex type. Either way, every
            // content lambda built below receives that one object.
            Object rememberedMutex = $composer.E();
            if (rememberedMutex == empty) {
                rememberedMutex = q7.a_2.j();
                $composer.l0(
                        rememberedMutex
                );
            }
            $composer.t(
                    false
            );
            final kotlinx.coroutines.sync.a_2 mutex = (kotlinx.coroutines.sync.a_2) rememberedMutex;
            // With the view state disabled, no renderer state, box or page is emitted, and control
            // goes straight to the $composer.v() check at the end.
            if (viewState.isEnabled()) {
                // The string read from viewState.value is the first argument and the renderer$2
                // block the second. The resulting state's value is read as a PdfRenderer and
                // null-checked before any page is shown.
                m2_2 rendererState = y_2.i(
                        (String) viewState.value.getValue(),
                        new JGOPDFLayerKt$JGOPDFLayer$renderer$2(
                                viewState,
                                logger,
                                coroutineScope,
                                mutex,
                                null
                        ),
                        $composer
                );
                // The outer box's modifier comes from the shared view-layer helper, with false as
                // its flag and 3 as its last argument.
                androidx.compose.ui.n_2 modifier = ViewLayerComposables.commonModifier(
                        viewState,
                        false,
                        $composer,
                        3
                );
                $composer.a0(
                        733328855
                );
                // aa.a_2.e and false are the measure policy's arguments. The policy, the local map
                // and the composite key hash are then handed on in that order.
                androidx.compose.ui.layout.b0_2 measurePolicy = androidx.compose.foundation.layout.n_2.c(
                        aa.a_2.e,
                        false,
                        $composer
                );
                $composer.a0(
                        -1323940314
                );
                int compositeKeyHash = com.ibm.icu.impl.s_2.f0(
                        $composer
                );
                f1_2 localMap = $composer.o();
                androidx.compose.ui.node.h_2.q.getClass();
                ua.a_2 constructor = androidx.compose.ui.node.g_2.b;
                androidx.compose.runtime.internal.b_2 contentBlock = androidx.compose.ui.layout.o_2.k(
                        modifier
                );
                // Unless $composer.a is a d_2, s_2.n0() is called and throw null ends the method
                // with a NullPointerException before any node is emitted.
                if (!($composer.a instanceof androidx.compose.runtime.d_2)) {
                    com.ibm.icu.impl.s_2.n0();
                    throw null;
                }
                $composer.d0();
                // $composer.M chooses between n(constructor) and n0(); the two q0 calls after it
                // run in both cases.
                if ($composer.M) {
                    $composer.n(constructor);
                } else {
                    $composer.n0();
                }
                d0_2.q0(
                        $composer,
                        measurePolicy,
                        androidx.compose.ui.node.g_2.f
                );
                d0_2.q0(
                        $composer,
                        localMap,
                        androidx.compose.ui.node.g_2.e
                );
                ua.e_2 setCompositeKeyHash = androidx.compose.ui.node.g_2.i;
                // The key hash goes through b_2.x when $composer.M is true, or when q7.a_2.q finds
                // the value from E() different from compositeKeyHash.
                if ($composer.M || !q7.a_2.q($composer.E(), compositeKeyHash)) {
                    android.support.v4.media.b_2.x(
                            compositeKeyHash,
                            $composer,
                            compositeKeyHash,
                            setCompositeKeyHash
                    );
                }
                contentBlock.invoke(
                        new t1_2(
                                $composer
                        ),
                        $composer,
                        Integer.valueOf(0)
                );
                $composer.a0(
                        2058660585
                );
                $composer.Y(
                        -1447238993,
                        (PdfRenderer) rendererState.getValue()
                );
                // The renderer state is read again here. While its value is null, the box is
                // emitted with no page content inside it.
                PdfRenderer renderer = (PdfRenderer) rendererState.getValue();
                if (renderer != null) {
                    // selected true gives a lazy list and false gives a pager; isVertical then
                    // picks the axis. For example, selected false with isVertical true leads to
                    // h_2.b with verticalPagerScrollbar and content lambda $1$1$3.
                    boolean isSelected = (Boolean) viewState.selected.getValue();
                    androidx.compose.ui.k_2 baseModifier = androidx.compose.ui.k_2.c;
                    final i2_2 isVertical = viewState.isVertical;
                    if (isSelected) {
                        $composer.a0(
                                611373527
                        );
                        // The same listState goes to the scrollbar modifier and to the list, so
                        // both are built on one list state object.
                        final w_2 listState = androidx.compose.foundation.lazy.b_2.e(
                                $composer
                        );
                        boolean vertical = (Boolean) isVertical.getValue();
                        // Both list branches use pageSpacing for all four h0_2 arguments; the
                        // pager branches do not use it.
                        float spacing = pageSpacing;
                        if (vertical) {
                            $composer.a0(
                                    611373637
                            );
                            // Vertical list: b_2.a with verticalListScrollbar tinted by the view
                            // state's foreground color. Its content lambda $1$1$1 holds the
                            // renderer and the mutex.
                            androidx.compose.foundation.lazy.b_2.a(
                                    ScrollbarModifiers.verticalListScrollbar(
                                            n0_2.b(baseModifier),
                                            listState,
                                            ViewLayerComposables.toColor(
                                                    viewState.getForeground()
                                            ),
                                            $composer
                                    ),
                                    listState,
                                    new h0_2(
                                            spacing,
                                            spacing,
                                            spacing,
                                            spacing
                                    ),
                                    false,
                                    null,
                                    null,
                                    null,
                                    false,
                                    new JGOPDFLayerKt$JGOPDFLayer$1$1$1(
                                            renderer,
                                            mutex
                                    ),
                                    $composer,
                                    384,
                                    248
                            );
                            $composer.t(
                                    false
                            );
                        } else {
                            $composer.a0(
                                    611374253
                            );
                            // Horizontal list: b_2.c with horizontalListScrollbar and content
                            // lambda $1$1$2, otherwise built with the same arguments as the
                            // vertical list.
                            androidx.compose.foundation.lazy.b_2.c(
                                    ScrollbarModifiers.horizontalListScrollbar(
                                            n0_2.b(baseModifier),
                                            listState,
                                            ViewLayerComposables.toColor(
                                                    viewState.getForeground()
                                            ),
                                            $composer
                                    ),
                                    listState,
                                    new h0_2(
                                            spacing,
                                            spacing,
                                            spacing,
                                            spacing
                                    ),
                                    false,
                                    null,
                                    null,
                                    null,
                                    false,
                                    new JGOPDFLayerKt$JGOPDFLayer$1$1$2(
                                            renderer,
                                            mutex
                                    ),
                                    $composer,
                                    384,
                                    248
                            );
                            $composer.t(
                                    false
                            );
                        }
                        $composer.t(
                                false
                        );
                    } else {
                        $composer.a0(
                                611374970
                        );
                        // The pager state comes from v_2.a, given a lambda that holds the renderer
                        // but not the mutex; the list branches build no such state.
                        androidx.compose.foundation.pager.s_2 pagerState = v_2.a(
                                new JGOPDFLayerKt$JGOPDFLayer$1$1$pagerState$1(
                                        renderer
                                ),
                                $composer,
                                2
                        );
                        if ((Boolean) isVertical.getValue()) {
                            $composer.a0(
                                    611375168
                            );
                            // Vertical pager: h_2.b with the vertical pager scrollbar from
                            // ViewLayerComposables rather than ScrollbarModifiers. Its content
                            // lambda $1$1$3 is wrapped by d0_2.o under its own key.
                            androidx.compose.foundation.pager.h_2.b(
                                    pagerState,
                                    ViewLayerComposables.verticalPagerScrollbar(
                                            n0_2.b(baseModifier),
                                            pagerState,
                                            ViewLayerComposables.toColor(
                                                    viewState.getForeground()
                                            ),
                                            $composer
                                    ),
                                    null,
                                    null,
                                    0,
                                    0.0F,
                                    null,
                                    null,
                                    false,
                                    false,
                                    null,
                                    null,
                                    d0_2.o(
                                            $composer,
                                            351028236,
                                            new JGOPDFLayerKt$JGOPDFLayer$1$1$3(
                                                    renderer,
                                                    mutex
                                            )
                                    ),
                                    $composer,
                                    0,
                                    384,
                                    4092
                            );
                            $composer.t(
                                    false
                            );
                        } else {
                            $composer.a0(
                                    611375856
                            );
                            // Horizontal pager: h_2.a with horizontalPagerScrollbar and content
                            // lambda $1$1$4; the remaining arguments match the vertical pager
                            // call.
                            androidx.compose.foundation.pager.h_2.a(
                                    pagerState,
                                    ViewLayerComposables.horizontalPagerScrollbar(
                                            n0_2.b(baseModifier),
                                            pagerState,
                                            ViewLayerComposables.toColor(
                                                    viewState.getForeground()
                                            ),
                                            $composer
                                    ),
                                    null,
                                    null,
                                    0,
                                    0.0F,
                                    null,
                                    null,
                                    false,
                                    false,
                                    null,
                                    null,
                                    d0_2.o(
                                            $composer,
                                            1902448999,
                                            new JGOPDFLayerKt$JGOPDFLayer$1$1$4(
                                                    renderer,
                                                    mutex
                                            )
                                    ),
                                    $composer,
                                    0,
                                    384,
                                    4092
                            );
                            $composer.t(
                                    false
                            );
                        }
                        $composer.t(
                                false
                        );
                    }
                }
                android.support.v4.media.b_2.z(
                        $composer,
                        false,
                        false,
                        true,
                        false
                );
                $composer.t(
                        false
                );
            }
        }
        // When $composer.v() returns non-null, its d field gets a JGOPDFLayer$2 built from
        // viewModel and the caller's original flags, not from $dirty.
        m1_2 it2 = $composer.v();
        if (it2 != null) {
            it2.d = new JGOPDFLayerKt$JGOPDFLayer$2(
                    viewModel,
                    flags
            );
        }
    }

    /**
     * index is not checked against the renderer here; it goes as given, with pageFit, mutex and
     * renderer, to the PDFPage$1 content lambda. k_2.c and pageSpacing go to i_2.q, whose result
     * is the first argument of i_2.a.
     */
    public static final void PDFPage(
            final PdfRenderer renderer,
            final kotlinx.coroutines.sync.a_2 mutex,
            final int index,
            final PageFit pageFit,
            androidx.compose.runtime.j_2 composer,
            final int flags
    ) {
        androidx.compose.runtime.p_2 $composer = (androidx.compose.runtime.p_2) composer;
        $composer.b0(
                -355083597
        );
        ua.f_2 localValue = androidx.compose.runtime.q_2.a;
        androidx.compose.foundation.layout.i_2.a(
                androidx.compose.foundation.layout.i_2.q(
                        androidx.compose.ui.k_2.c,
                        pageSpacing
                ),
                null,
                false,
                d0_2.o(
                        $composer,
                        -1464585059,
                        new JGOPDFLayerKt$PDFPage$1(
                                pageFit,
                                index,
                                mutex,
                                renderer
                        )
                ),
                $composer,
                3078,
                6
        );
        // The object built here holds all four page arguments and the original flags, so a restart
        // sees the same renderer, mutex, index and fit.
        m1_2 it2 = $composer.v();
        if (it2 != null) {
            it2.d = new JGOPDFLayerKt$PDFPage$2(
                    renderer,
                    mutex,
                    index,
                    pageFit,
                    flags
            );
        }
    }

    static {
        int dpCompanion = k0.d_2.b;
        // The literal 8 is assigned directly; the value read into dpCompanion does not feed into
        // pageSpacing.
        pageSpacing = 8;
    }
}
