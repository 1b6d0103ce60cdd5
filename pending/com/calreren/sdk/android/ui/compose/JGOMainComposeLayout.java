package com.calreren.sdk.android.ui.compose;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.n0_2;
import androidx.compose.foundation.layout.u0_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.m1_2;
import androidx.compose.runtime.t1_2;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.layout.b0_2;
import androidx.compose.ui.platform.j0_2;
import androidx.compose.ui.platform.y0_2;
import androidx.compose.ui.platform.z0_2;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.g0_2;

import com.ibm.icu.impl.s_2;
import com.calreren.sdk.android.ActivityEnvironment;
import com.calreren.sdk.android.AndroidDisplay;
import com.calreren.sdk.android.notifications.NotificationsHandler;
import com.calreren.sdk.android.ui.JGODialogRenderer;
import com.calreren.sdk.android.ui.JGOMainActivity;
import com.calreren.sdk.box.SystemBarController;
import com.calreren.sdk.infra.ActivityResultInteractor;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.ui.JGOAppViewModel;
import com.calreren.sdk.ui.SystemBarTheme;
import com.calreren.sdk.ui.TraySceneViewModel;
import com.calreren.sdk.ui.compose.ViewLayerComposables;

import java.util.WeakHashMap;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.d0_2;

/**
 * Holds what the main activity's Compose UI needs. It installs that UI and writes the root layout
 * metrics into appViewModel.rootLayoutSpec on every composition that runs rootLayoutSideEffects.
 */
public final class JGOMainComposeLayout {

    public static final JGOMainComposeLayoutCompanion Companion = new JGOMainComposeLayoutCompanion();

    public final JGOMainActivity activity;

    public final JGOAppViewModel appViewModel;

    public final ActivityEnvironment autofill;

    public final ActivityResultInteractor activityInteractor;

    public final NotificationsHandler firebaseMessaging;

    public final Logger3 logger;

    public final AndroidDisplay display;

    public final coil.g_2 coilImageLoader;

    public final boolean edgeToEdge;

    public final JGODialogRenderer drawerState;

    // The dialog host that JGOAppViewModel.attach hands to the waiting dialogs.
    public final JGODialogRenderer listener;

    public JGOMainComposeLayout(
            JGOMainActivity activity,
            JGOAppViewModel appViewModel,
            ActivityEnvironment autofill,
            ActivityResultInteractor activityInteractor,
            NotificationsHandler firebaseMessaging,
            Logger3 logger,
            AndroidDisplay display,
            coil.i_2 coilImageLoader,
            boolean edgeToEdge,
            JGODialogRenderer drawerState
    ) {
        // Every reference argument except drawerState is checked here, so drawerState is the only
        // one that can reach the fields as null.
        q7.a_2.z(activity, "activity");
        q7.a_2.z(appViewModel, "appViewModel");
        q7.a_2.z(autofill, "autofill");
        q7.a_2.z(activityInteractor, "activityInteractor");
        q7.a_2.z(firebaseMessaging, "firebaseMessaging");
        q7.a_2.z(logger, "logger");
        q7.a_2.z(display, "display");
        q7.a_2.z(coilImageLoader, "coilImageLoader");
        this.activity = activity;
        this.appViewModel = appViewModel;
        this.autofill = autofill;
        this.activityInteractor = activityInteractor;
        this.firebaseMessaging = firebaseMessaging;
        this.logger = logger;
        this.display = display;
        this.coilImageLoader = coilImageLoader;
        this.edgeToEdge = edgeToEdge;
        this.drawerState = drawerState;
        this.listener = drawerState;
    }

    /**
     * Safe to call more than once. A second call finds the earlier y0_2 at child 0 of the content
     * frame and replaces its content instead of adding another view.
     */
    public final void setActivityContent() {
        JGOMainComposeLayout$setActivityContent$1 callback = JGOMainComposeLayout$setActivityContent$1.INSTANCE;

        Logger3.debug(
                this.logger,
                "JGOMainComposeLayout",
                callback
        );

        androidx.compose.runtime.internal.b_2 composable = d0_2.p(
                2145059355,
                new JGOMainComposeLayout$setActivityContent$2(this),
                true
        );
        ViewGroup.LayoutParams params = a.a_2.a;

        JGOMainActivity receiver = this.activity;

        q7.a_2.z(
                receiver,
                "<this>"
        );
        ViewGroup content = (ViewGroup) receiver.getWindow().getDecorView().findViewById(
                android.R.id.content
        );
        // Only child 0 is inspected. If something else sits there, a new view is created and
        // setContentView replaces the frame's children.
        View existingComposeView = content.getChildAt(0);
        y0_2 composeView;
        if (existingComposeView instanceof y0_2) {
            composeView = (y0_2) existingComposeView;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
        } else {
            y0_2 composeView2 = new y0_2(receiver);
            composeView2.setParentCompositionContext(null);
            composeView2.setContent(composable);
            View root = receiver.getWindow().getDecorView();
            q7.a_2.y(
                    root,
                    "window.decorView"
            );
            // Each of the three lookups on the decor view is filled with the activity only when it
            // returns null, so values already present are kept. All three are set before
            // setContentView attaches the new view.
            if (g0_2.d(root) == null) {
                g0_2.g(
                        root,
                        receiver
                );
            }
            if (g0_2.e(root) == null) {
                g0_2.h(
                        root,
                        receiver
                );
            }
            if (androidx.savedstate.a_2.a(root) == null) {
                androidx.savedstate.a_2.b(
                        root,
                        receiver
                );
            }
            receiver.setContentView(
                    composeView2,
                    a.a_2.a
            );
        }
    }

    /**
     * Static so that the restart lambda can call it again with the same layout, state and flags.
     * The root fills the whole size with background q_2.b, and the children come from
     * JGOMainComposeLayout$content$1.
     */
    public static final void content(
            final JGOMainComposeLayout layout,
            final ComposeAppViewState state,
            final androidx.compose.runtime.j_2 composer,
            final int flags
    ) {
        // Throws NullPointerException at once when layout is null, before any group is started.
        layout.getClass();
        androidx.compose.runtime.p_2 $composer = (androidx.compose.runtime.p_2) composer;
        $composer.b0(
                1739805706
        );
        ua.f_2 localValue = androidx.compose.runtime.q_2.a;
        androidx.compose.foundation.layout.i_2.a(
                androidx.compose.foundation.g_2.e(
                        n0_2.b(androidx.compose.ui.k_2.c),
                        androidx.compose.ui.graphics.q_2.b
                ),
                null,
                false,
                d0_2.o(
                        $composer,
                        1854557664,
                        new JGOMainComposeLayout$content$1(
                                layout,
                                state
                        )
                ),
                $composer,
                3072,
                6
        );
        // When a restart scope is returned, it stores a lambda that calls this function with the
        // original arguments. The same step ends every composable in these files.
        m1_2 it2 = $composer.v();
        if (it2 != null) {
            it2.d = new JGOMainComposeLayout$content$2(
                    layout,
                    state,
                    flags
            );
        }
    }

    /**
     * A null trayScene still emits an empty layout node, so the drawer slot never disappears from
     * the tree. Otherwise trayScene.rootBox is rendered.
     */
    public final void drawerContent(
            final TraySceneViewModel trayScene,
            androidx.compose.runtime.j_2 composer,
            final int flags
    ) {
        int $dirty = flags;
        androidx.compose.runtime.p_2 $composer = (androidx.compose.runtime.p_2) composer;
        $composer.b0(
                -262777792
        );
        // Bits under mask 14 describe trayScene. When the caller left them at 0, they are filled
        // from $composer.f(trayScene): 4 when true, 2 when false.
        if ((flags & 14) == 0) {
            $dirty |= $composer.f(trayScene) ? 4 : 2;
        }
        // Example: flags 0 and f false give $dirty 2, and 2 & 11 is 2, so the body is skipped when
        // B() is also true. Any bit 0 in flags forces the body to run.
        if (($dirty & 11) == 2 && $composer.B()) {
            $composer.U();
        } else {
            ua.f_2 localValue = androidx.compose.runtime.q_2.a;
            if (trayScene == null) {
                $composer.a0(
                        -86161137
                );
                $composer.a0(
                        733328855
                );
                androidx.compose.ui.k_2 modifier = androidx.compose.ui.k_2.c;
                b0_2 measurePolicy = androidx.compose.foundation.layout.n_2.c(
                        aa.a_2.e,
                        false,
                        $composer
                );
                $composer.a0(
                        -1323940314
                );
                int compositeKeyHash = s_2.f0(
                        $composer
                );
                f1_2 localMap = $composer.o();
                androidx.compose.ui.node.h_2.q.getClass();
                ua.a_2 constructor = androidx.compose.ui.node.g_2.b;
                androidx.compose.runtime.internal.b_2 contentBlock = androidx.compose.ui.layout.o_2.k(
                        modifier
                );
                // The composer's a must be a d_2. If it is not, s_2.n0() is called, and the
                // following throw null raises NullPointerException if n0 returns.
                if (!($composer.a instanceof androidx.compose.runtime.d_2)) {
                    s_2.n0();
                    throw null;
                }
                $composer.d0();
                // The constructor is used only while M is true. Otherwise the node already in
                // place is reused.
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
                // The composite key hash is written when inserting, or when the stored value
                // differs from the current one.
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
                $composer.t(
                        false
                );
                android.support.v4.media.b_2.z(
                        $composer,
                        true,
                        false,
                        false,
                        false
                );
            } else {
                $composer.a0(
                        -86161110
                );
                ViewLayerComposables.renderLayer(
                        trayScene.rootBox,
                        $composer,
                        0
                );
                $composer.t(
                        false
                );
            }
        }
        m1_2 it2 = $composer.v();
        if (it2 != null) {
            it2.d = new JGOMainComposeLayout$drawerContent$2(
                    this,
                    trayScene,
                    flags
            );
        }
    }

    public final void monitorSystemTheme(
            androidx.compose.runtime.j_2 composer,
            final int flags
    ) {
        androidx.compose.runtime.p_2 $composer = (androidx.compose.runtime.p_2) composer;
        $composer.b0(
                1705483992
        );
        ua.f_2 localValue = androidx.compose.runtime.q_2.a;
        // Night-mode bits of the current configuration
        int systemMode = ((Configuration) $composer.l(
                j0_2.a
        )).uiMode & 48;
        SystemBarTheme it;
        // 16 maps to LIGHT and 32 to DARK. Any other result, such as 0 when the night mode is
        // undefined, gives null, and that null is passed on to the effect.
        if (systemMode != 16) {
            if (systemMode != 32) {
                it = null;
            } else {
                it = SystemBarTheme.DARK;
            }
        } else {
            it = SystemBarTheme.LIGHT;
        }
        y_2.d(
                it,
                new JGOMainComposeLayout$monitorSystemTheme$1(
                        this,
                        it,
                        null
                ),
                $composer
        );
        m1_2 it2 = $composer.v();
        if (it2 != null) {
            it2.d = new JGOMainComposeLayout$monitorSystemTheme$2(
                    this,
                    flags
            );
        }
    }

    /**
     * size is a packed long; width and height are taken from it with k0.a_2.h and k0.a_2.g. Every
     * stored length goes through density.E first, so all metrics share one unit.
     */
    public final void rootLayoutSideEffects(
            final long size,
            final androidx.compose.runtime.j_2 composer,
            final int flags
    ) {
        androidx.compose.runtime.p_2 $composer = (androidx.compose.runtime.p_2) composer;
        $composer.b0(
                -1441471117
        );
        ua.f_2 localValue = androidx.compose.runtime.q_2.a;
        k0.b_2 density = (k0.b_2) $composer.l(
                z0_2.e
        );
        Float scale = density.getDensity();
        // Refreshed on every composition, so display.cachedScale follows density changes.
        this.display.cachedScale = scale;
        $composer.a0(
                -703433277
        );
        float navigationBarHeight;
        // While the flag later stored as imeVisible is true, the navigation bar height counts as
        // 0.
        if (androidx.compose.foundation.layout.i_2.n($composer)) {
            navigationBarHeight = 0.0F;
        } else {
            navigationBarHeight = density.E(
                    androidx.compose.foundation.layout.i_2.l($composer).a().d
            );
        }
        // Never set to true. hasNavigationBar therefore depends only on navigationBarHeight.
        boolean noNavigationBar = false;
        $composer.t(
                false
        );
        float width = density.E(
                k0.a_2.h(
                        size
                )
        );
        float height = density.E(
                k0.a_2.g(
                        size
                )
        );
        $composer.a0(
                -1466917860
        );
        WeakHashMap insetsCache = u0_2.u;
        u0_2 insets = androidx.compose.foundation.layout.t0_2.c($composer);
        $composer.t(
                false
        );
        // The bottom of insets.c is subtracted first, whatever the edge-to-edge mode.
        float heightAboveInsets = height - density.E(
                insets.c.a().d
        );
        boolean edgeToEdge = this.edgeToEdge;
        // Example: height 800, no bottom inset and a bar of 48. Without edge-to-edge this gives
        // 752; with edge-to-edge it gives 800, and the content draws under the bar.
        float contentHeight = heightAboveInsets - (edgeToEdge ? 0.0F : navigationBarHeight);
        Float widthValue = width;
        JGOAppViewModel appViewModel = this.appViewModel;
        SystemBarController systemBars = appViewModel.rootLayoutSpec;
        systemBars.width.set(
                widthValue,
                true,
                true
        );
        Float contentHeightValue = contentHeight;
        systemBars.contentHeight.set(
                contentHeightValue,
                true,
                true
        );
        // Both conditions are needed: the form-factor check on formFactor, and a width of at least
        // 1024 after conversion. A width of 800 is never large, whatever the form factor.
        Boolean largeScreen = coil.a_2.I(systemBars.formFactor.get()) && width >= 1024.0F;
        systemBars.largeScreen.set(
                largeScreen,
                true,
                true
        );
        androidx.compose.foundation.layout.a_2 safeInsets = androidx.compose.foundation.layout.i_2.l($composer);
        // The insets are always resolved left-to-right, so left and right are physical sides even
        // in a right-to-left layout.
        LayoutDirection direction = LayoutDirection.Ltr;
        float left = density.E(
                safeInsets.b(
                        density,
                        direction
                )
        );
        float top = density.E(
                androidx.compose.foundation.layout.i_2.l($composer).a().b
        );
        float right = density.E(
                androidx.compose.foundation.layout.i_2.l($composer).c(
                        density,
                        direction
                )
        );
        // Without edge-to-edge the bar was already taken out of contentHeight, so it is reported
        // as 0 here and not counted a second time.
        if (!edgeToEdge) {
            navigationBarHeight = 0.0F;
        }
        SystemBarController internalRootLayoutSpec = appViewModel.rootLayoutSpec;
        internalRootLayoutSpec.getClass();
        Float topValue = top;
        internalRootLayoutSpec.safeAreaTop.set(
                topValue,
                true,
                true
        );
        // The status bar height is stored as the same top inset as safeAreaTop.
        Float statusBarValue = top;
        internalRootLayoutSpec.statusBarHeight.set(
                statusBarValue,
                true,
                true
        );
        Float leftValue = left;
        internalRootLayoutSpec.safeAreaLeft.set(
                leftValue,
                true,
                true
        );
        Float rightValue = right;
        internalRootLayoutSpec.safeAreaRight.set(
                rightValue,
                true,
                true
        );
        Float bottomNav = navigationBarHeight;
        internalRootLayoutSpec.navigationBarHeight.set(
                bottomNav,
                true,
                true
        );
        // True exactly when the stored height is above 0. It is therefore always false without
        // edge-to-edge or while imeVisible is true.
        Boolean hasNavigationBar = navigationBarHeight > 0.0F ? true : noNavigationBar;
        internalRootLayoutSpec.hasNavigationBar.set(
                hasNavigationBar,
                true,
                true
        );
        Boolean imeVisible = androidx.compose.foundation.layout.i_2.n($composer);
        internalRootLayoutSpec.imeVisible.set(
                imeVisible,
                true,
                true
        );
        m1_2 it2 = $composer.v();
        if (it2 != null) {
            it2.d = new JGOMainComposeLayout$rootLayoutSideEffects$2(
                    this,
                    size,
                    flags
            );
        }
    }

    /**
     * Paints a full-width strip as tall as the navigation bar, placed with aa.a_2.o inside the
     * receiver scope. Its height is 0 while the same flag that zeroes the bar height in
     * rootLayoutSideEffects is true.
     */
    public final void navBarScrim(
            final androidx.compose.foundation.layout.o_2 $this$navBarScrim,
            final SystemBarTheme navigationBarTheme,
            final androidx.compose.runtime.j_2 composer,
            final int flags
    ) {
        q7.a_2.z(
                $this$navBarScrim,
                "<this>"
        );
        q7.a_2.z(
                navigationBarTheme,
                "navigationBarTheme"
        );
        androidx.compose.runtime.p_2 $composer = (androidx.compose.runtime.p_2) composer;
        $composer.b0(
                -1699293148
        );
        ua.f_2 localValue = androidx.compose.runtime.q_2.a;
        $composer.a0(
                1224540958
        );
        k0.b_2 density = (k0.b_2) $composer.l(
                z0_2.e
        );
        Float scale = density.getDensity();
        // Updated here too, so the cached scale is current even when this runs without
        // rootLayoutSideEffects.
        this.display.cachedScale = scale;
        float navigationBarHeight = androidx.compose.foundation.layout.i_2.n($composer) ? 0.0F : density.E(
                androidx.compose.foundation.layout.i_2.l($composer).a().d
        );
        $composer.t(
                false
        );
        androidx.compose.ui.n_2 scrimModifier = $this$navBarScrim.a(
                n0_2.f(
                        n0_2.c(
                                androidx.compose.ui.k_2.c
                        ),
                        navigationBarHeight
                ),
                aa.a_2.o
        );
        long color;
        // LIGHT takes q_2.b and DARK takes q_2.c. navigationBarTheme was checked against null
        // above, so the default branch is reached only by an enum constant with no case.
        switch (navigationBarTheme) {
            case LIGHT:
                color = androidx.compose.ui.graphics.q_2.b;
                break;
            case DARK:
                color = androidx.compose.ui.graphics.q_2.c;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        androidx.compose.foundation.layout.n_2.a(
                androidx.compose.foundation.g_2.e(
                        scrimModifier,
                        color
                ),
                $composer,
                0
        );
        m1_2 it2 = $composer.v();
        if (it2 != null) {
            it2.d = new JGOMainComposeLayout$navBarScrim$1(
                    this,
                    $this$navBarScrim,
                    navigationBarTheme,
                    flags
            );
        }
    }
}
