/*
 * Installs the activity's Compose content and feeds window measurements and the system theme back
 * to the app view model. setActivityContent logs a debug line and builds a root composable. It
 * then either reuses a ComposeView that is already the first child of android.R.id.content, or
 * creates one and sets the activity as the decor view's lifecycle, view-model-store and
 * saved-state owner where none is set. The root composable remembers one ComposeAppViewState for
 * appViewModel, attaches it, wraps content in MaterialTheme with the Coil loader provided,
 * detaches on disposal and runs monitorSystemTheme. content stacks the drawer, the root scene, the
 * loading overlay and an optional navigation bar scrim in a white full-size box, and calls
 * rootLayoutSideEffects, which writes width, heights, safe-area insets and keyboard flags into
 * appViewModel.rootLayoutSpec each time it composes.
 */
package com.calreren.sdk.android.ui.compose;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material.DrawerValue;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.fork.DrawerState;
import androidx.compose.material.fork.DrawerStatesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import coil.compose.LocalImageLoaderKt;
import com.calreren.sdk.android.ActivityEnvironment;
import com.calreren.sdk.android.JGOAndroidDisplay;
import com.calreren.sdk.android.notifications.NotificationsHandler;
import com.calreren.sdk.android.ui.JGODialogRenderer;
import com.calreren.sdk.android.ui.JGOMainActivity;
import com.calreren.sdk.box.SystemBarController;
import com.calreren.sdk.infra.ActivityResultInteractor;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.ui.JGOAppViewModel;
import com.calreren.sdk.ui.OverlayState;
import com.calreren.sdk.ui.SystemBarTheme;
import com.calreren.sdk.ui.SystemBarThemeSource;
import com.calreren.sdk.ui.TraySceneViewModel;
import com.calreren.sdk.ui.compose.CalrerenLoadingOverlayKt;
import com.calreren.sdk.ui.compose.ViewLayerComposables;
import com.calreren.sdk.ui.compose.ViewLayerComposablesKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import static androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags;
import static com.calreren.sdk.android.ui.compose.JGOMainComposeLayoutParts.BLACK;
import static com.calreren.sdk.android.ui.compose.JGOMainComposeLayoutParts.WHITE;
import static com.calreren.sdk.android.ui.compose.JGOMainComposeLayoutParts.background;
import static com.calreren.sdk.android.ui.compose.JGOMainComposeLayoutParts.height;
import static com.calreren.sdk.android.ui.compose.JGOMainComposeLayoutParts.toDp;
import static kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue;
import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class JGOMainComposeLayout {

    public static final JGOMainComposeLayoutCompanion Companion = new JGOMainComposeLayoutCompanion();

    /**
     * Owns the window whose content container receives the ComposeView. It is registered as the
     * lifecycle, view-model-store and saved-state owner on the decor view when those are missing.
     */
    public final JGOMainActivity activity;

    /**
     * Attached to the ComposeAppViewState this layout creates, and detached when the root content
     * is disposed. Its rootLayoutSpec receives every measurement and the system theme.
     */
    public final JGOAppViewModel appViewModel;

    public final ActivityEnvironment autofill;

    public final ActivityResultInteractor activityInteractor;

    public final NotificationsHandler firebaseMessaging;

    public final Logger3 logger;

    /**
     * Its cachedScale is overwritten with the current density each time rootLayoutSideEffects or
     * navBarScrim composes.
     */
    public final JGOAndroidDisplay display;

    /**
     * Provided as LocalImageLoader around everything content composes.
     */
    public final coil.ImageLoader coilImageLoader;

    /**
     * When false, the navigation bar height is subtracted from contentHeight, the spec reports a
     * bar height of 0, and a scrim is drawn over the bar; when true, none of these happen.
     */
    public final boolean edgeToEdge;

    /**
     * Holds the same object as listener; it is the one reference argument the constructor stores
     * without a null check.
     */
    public final JGODialogRenderer drawerState;

    // The dialog host that JGOAppViewModel.attach hands to the waiting dialogs.
    public final JGODialogRenderer listener;

    /**
     * Eight arguments go through checkNotNullParameter, which throws on null before any field is
     * set. edgeToEdge is primitive and drawerState is not checked.
     */
    public JGOMainComposeLayout(
            JGOMainActivity activity,
            JGOAppViewModel appViewModel,
            ActivityEnvironment autofill,
            ActivityResultInteractor activityInteractor,
            NotificationsHandler firebaseMessaging,
            Logger3 logger,
            JGOAndroidDisplay display,
            coil.ImageLoader coilImageLoader,
            boolean edgeToEdge,
            JGODialogRenderer drawerState
    ) {
        checkNotNullParameter(activity, "activity");
        checkNotNullParameter(appViewModel, "appViewModel");
        checkNotNullParameter(autofill, "autofill");
        checkNotNullParameter(activityInteractor, "activityInteractor");
        checkNotNullParameter(firebaseMessaging, "firebaseMessaging");
        checkNotNullParameter(logger, "logger");
        checkNotNullParameter(display, "display");
        checkNotNullParameter(coilImageLoader, "coilImageLoader");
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
     * Can be called more than once. When the content container's first child is already a
     * ComposeView, only that view's content is replaced.
     */
    public final void setActivityContent() {
        Function0<Object> callback = () -> "setActivityContent()";

        Logger3.debug(
                this.logger,
                "JGOMainComposeLayout",
                callback
        );

        // The root composable is built once per call and given to setContent; everything inside it
        // runs during composition, not here.
        Function2 composable = (Function2) ComposableLambdaKt.composableLambdaInstance(
                2145059355,
                true,
                (Function2<Composer, Integer, Unit>) ($c, $changed) -> {
                    // The lambda has no parameters of its own, so only $changed decides: it is
                    // skipped when $changed & 11 equals 2 and the composer reports skipping.
                    if (($changed & 11) == 2 && $c.getSkipping()) {
                        $c.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    // The scope comes from JGOMainComposeLayoutParts.rememberScope and is handed
                    // to the ComposeAppViewState created below.
                    CoroutineScope coroutineScope = JGOMainComposeLayoutParts.rememberScope($c, 0);
                    // Keyed on appViewModel, so the state is built and attached once per view
                    // model and survives recomposition.
                    $c.startReplaceableGroup(1157296644);
                    boolean invalid = $c.changed(this.appViewModel);
                    Object remembered = $c.rememberedValue();
                    // appViewModel is a final field, so changed() keeps seeing the same object for
                    // this layout. After the first pass, the remembered state is reused and attach
                    // is not called again.
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        ComposeAppViewState created = new ComposeAppViewState(this, coroutineScope);
                        this.appViewModel.attach(created);
                        remembered = created;
                        $c.updateRememberedValue(remembered);
                    }
                    $c.endReplaceableGroup();
                    ComposeAppViewState state = (ComposeAppViewState) remembered;
                    // MaterialTheme receives only a content lambda. Inside it, LocalImageLoader is
                    // provided with coilImageLoader before content runs with flags 8.
                    MaterialThemeKt.MaterialTheme(
                            null,
                            null,
                            (Function2) ComposableLambdaKt.composableLambda($c, -1206337651, true, (Function2<Composer, Integer, Unit>) ($c2, $changed2) -> {
                                CompositionLocalKt.CompositionLocalProvider(
                                        LocalImageLoaderKt.getLocalImageLoader().provides(this.coilImageLoader),
                                        (Function2) ComposableLambdaKt.composableLambda($c2, 1389713869, true, (Function2<Composer, Integer, Unit>) ($c3, $changed3) -> {
                                            content(this, state, $c3, 8);
                                            return Unit.INSTANCE;
                                        }),
                                        $c2,
                                        0
                                );
                                return Unit.INSTANCE;
                            }),
                            $c,
                            0,
                            3
                    );
                    // Pairs with the attach above: detaches when this content leaves composition
                    // or before a different appViewModel is attached.
                    EffectsKt.DisposableEffect(
                            this.appViewModel,
                            (Function1<DisposableEffectScope, DisposableEffectResult>) effectScope -> () -> this.appViewModel.detach(),
                            $c,
                            8
                    );
                    // Runs after the themed content in the same lambda, so the night-mode check
                    // sits outside MaterialTheme and the image-loader provider.
                    monitorSystemTheme($c, 8);
                    return Unit.INSTANCE;
                }
        );
        // WRAP_CONTENT in both directions; these params are used only when a new ComposeView is
        // added.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        JGOMainActivity receiver = this.activity;

        checkNotNullParameter(
                receiver,
                "<this>"
        );
        // android.R.id.content is the container that setContentView fills, so its first child is
        // where an earlier call's ComposeView would be.
        ViewGroup content = (ViewGroup) receiver.getWindow().getDecorView().findViewById(
                android.R.id.content
        );
        // Only child 0 is checked. An empty container makes getChildAt return null, which fails
        // instanceof and leads to a new ComposeView.
        View existingComposeView = content.getChildAt(0);
        ComposeView composeView;
        if (existingComposeView instanceof ComposeView) {
            composeView = (ComposeView) existingComposeView;
        } else {
            composeView = null;
        }
        // Reusing the existing view keeps its place in the hierarchy. Only its parent composition
        // context is cleared and its content replaced; the owner checks below are not repeated on
        // this path.
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
        } else {
            ComposeView composeView2 = new ComposeView(receiver);
            composeView2.setParentCompositionContext(null);
            composeView2.setContent(composable);
            View root = receiver.getWindow().getDecorView();
            checkNotNullExpressionValue(
                    root,
                    "window.decorView"
            );
            // ComposeView looks up these owners on its view tree when attached, and setting them
            // before setContentView puts them in place by then. Any owner already set is left as
            // it is.
            if (ViewTreeLifecycleOwner.get(root) == null) {
                ViewTreeLifecycleOwner.set(
                        root,
                        receiver
                );
            }
            if (ViewTreeViewModelStoreOwner.get(root) == null) {
                ViewTreeViewModelStoreOwner.set(
                        root,
                        receiver
                );
            }
            if (ViewTreeSavedStateRegistryOwner.get(root) == null) {
                ViewTreeSavedStateRegistryOwner.set(
                        root,
                        receiver
                );
            }
            receiver.setContentView(
                    composeView2,
                    params
            );
        }
    }

    /**
     * Static so the restart lambda can call it with the same layout and state. The state's
     * drawerState, trayScene, root and loadingIndicator feed the layers below.
     */
    public static final void content(
            final JGOMainComposeLayout layout,
            final ComposeAppViewState state,
            final Composer composer,
            final int flags
    ) {
        // getClass() on layout throws NullPointerException when layout is null, before any group
        // is started.
        layout.getClass();
        Composer $composer = composer;
        $composer.startRestartGroup(
                1739805706
        );
        // The box fills the maximum size with a WHITE background. BoxWithConstraints is used so
        // the lambda gets the incoming max size, which is what rootLayoutSideEffects reports
        // rather than the window size.
        BoxWithConstraintsKt.BoxWithConstraints(
                background(
                        SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                        WHITE
                ),
                null,
                false,
                (Function3) ComposableLambdaKt.composableLambda(
                        $composer,
                        1854557664,
                        true,
                        (Function3<BoxWithConstraintsScope, Composer, Integer, Unit>) ($this$BoxWithConstraints, $c, $changed) -> {
                            // Reports the root's size to the layout spec on every composition.
                            layout.rootLayoutSideEffects(JGOMainComposeLayoutParts.maxSize($this$BoxWithConstraints), $c, 64);
                            // Read once, so the drawer call and the LaunchedEffect key below use
                            // the same DrawerState object.
                            DrawerState drawerState = state.drawerState;
                            // The first lambda builds the drawer body from trayScene and the
                            // second builds the main content from root. Both values are read when
                            // the lambdas run, not at this call.
                            JGOMainComposeLayoutParts.drawer(
                                    drawerState,
                                    (Function2) ComposableLambdaKt.composableLambda($c, -1917651745, true, (Function2<Composer, Integer, Unit>) ($c2, $changed2) -> {
                                        layout.drawerContent((TraySceneViewModel) state.trayScene.getValue(), $c2, 0);
                                        return Unit.INSTANCE;
                                    }),
                                    (Function2) ComposableLambdaKt.composableLambda($c, 1026451997, true, (Function2<Composer, Integer, Unit>) ($c2, $changed2) -> {
                                        ViewLayerComposablesKt.renderRoot((SystemBarThemeSource) state.root.getValue(), $c2, 0);
                                        return Unit.INSTANCE;
                                    }),
                                    $c,
                                    0
                            );
                            // Over the drawer and the root: the scrim and progress ring while the
                            // app view model's loading state is not hidden.
                            CalrerenLoadingOverlayKt.CalrerenLoadingOverlay((OverlayState) state.loadingIndicator.getValue(), $c, 0);
                            // The scrim is drawn only when edgeToEdge is false and a root exists.
                            // For example, a DARK navigation bar theme gives a BLACK bar along the
                            // bottom of the box.
                            SystemBarThemeSource root = (SystemBarThemeSource) state.root.getValue();
                            if (!layout.edgeToEdge && root != null) {
                                layout.navBarScrim($this$BoxWithConstraints, root.getNavigationBarTheme(), $c, 64);
                            }
                            // Read from LocalFocusManager during composition and captured by both
                            // effects below.
                            FocusManager focusManager = (FocusManager) $c.consume(CompositionLocalsKt.getLocalFocusManager());
                            // Keyed on the drawer state object, so a single collector watches it.
                            // Focus behind the drawer is cleared each time the drawer settles open.
                            EffectsKt.LaunchedEffect(
                                    drawerState,
                                    (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> SnapshotStateKt.snapshotFlow(
                                            () -> DrawerStatesKt.getCurrentValue(drawerState) == DrawerValue.Open
                                    ).collect((isOpen, c) -> {
                                        // snapshotFlow emits the Open test's value at launch and
                                        // then only when it changes. Focus is therefore cleared if
                                        // the effect starts with the drawer open, and on each
                                        // later change to open; changes to closed emit false and
                                        // do nothing.
                                        if ((Boolean) isOpen) {
                                            focusManager.clearFocus(false);
                                        }
                                        return Unit.INSTANCE;
                                    }, continuation),
                                    $c,
                                    64
                            );
                            // Clears focus whenever the root changes.
                            EffectsKt.LaunchedEffect(
                                    Unit.INSTANCE,
                                    (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> SnapshotStateKt.snapshotFlow(
                                            () -> state.root.getValue()
                                    ).collect((changedRoot, c) -> {
                                        // snapshotFlow also delivers the root present at launch,
                                        // so focus is cleared once when the effect starts. Later
                                        // emissions come only when the root is no longer equal to
                                        // the last one, and the Unit key keeps this one collector
                                        // for as long as content stays composed.
                                        focusManager.clearFocus(false);
                                        return Unit.INSTANCE;
                                    }, continuation),
                                    $c,
                                    70
                            );
                            return Unit.INSTANCE;
                        }
                ),
                $composer,
                3072,
                6
        );
        // The restart lambda calls content again with the same layout and state and flags | 1.
        ScopeUpdateScope it2 = $composer.endRestartGroup();
        if (it2 != null) {
            it2.updateScope((c, i) -> { content(
                    layout,
                    state,
                    c, updateChangedFlags(flags | 1)
            ); return Unit.INSTANCE; });
        }
    }

    /**
     * Draws the tray scene's rootBox, or an empty Box when trayScene is null.
     */
    public final void drawerContent(
            final TraySceneViewModel trayScene,
            Composer composer,
            final int flags
    ) {
        int $dirty = flags;
        Composer $composer = composer;
        $composer.startRestartGroup(
                -262777792
        );
        // When the caller sets no bit under mask 14, changed(trayScene) decides: 4 if trayScene
        // differs from the last composition, 2 if not.
        if ((flags & 14) == 0) {
            $dirty |= $composer.changed(trayScene) ? 4 : 2;
        }
        // The body is skipped only when $dirty & 11 equals 2 and the composer is skipping. An
        // unchanged trayScene with flags 0 gives 2 and may skip, while a changed one gives 4 & 11
        // = 0 and runs. Any $dirty with bit 0 set also runs, e.g. 3 & 11 = 3.
        if (($dirty & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
                // The two branches open replaceable groups with different keys, so switching
                // trayScene between null and non-null replaces the drawer body instead of updating
                // it in place.
                if (trayScene == null) {
                $composer.startReplaceableGroup(
                        -86161137
                );
                // An empty Box as the drawer body.
                BoxKt.Box(
                        Modifier.Companion,
                        $composer,
                        6
                );
                $composer.endReplaceableGroup();
            } else {
                $composer.startReplaceableGroup(
                        -86161110
                );
                ViewLayerComposables.renderLayer(
                        trayScene.rootBox,
                        $composer,
                        0
                );
                $composer.endReplaceableGroup(
                                        );
            }
        }
        ScopeUpdateScope it2 = $composer.endRestartGroup();
        if (it2 != null) {
            // flags | 1 sets bit 0 before updateChangedFlags; while that bit stays set, the == 2
            // test above fails and the restarted body runs.
            it2.updateScope((c, i) -> { this.drawerContent(
                    trayScene,
                    c, updateChangedFlags(flags | 1)
            ); return Unit.INSTANCE; });
        }
    }

    /**
     * Pushes the system light or dark mode into rootLayoutSpec.
     */
    public final void monitorSystemTheme(
            Composer composer,
            final int flags
    ) {
        Composer $composer = composer;
        $composer.startRestartGroup(
                1705483992
        );
        // Night-mode bits of the current configuration
        int systemMode = ((Configuration) $composer.consume(
                AndroidCompositionLocals_androidKt.getLocalConfiguration()
        )).uiMode & 48;
        SystemBarTheme it;
        // UI_MODE_NIGHT_NO (16) maps to LIGHT and UI_MODE_NIGHT_YES (32) to DARK. Any other value,
        // such as UI_MODE_NIGHT_UNDEFINED (0), gives null, which is still passed to
        // updateSystemTheme.
        if (systemMode != 16) {
            if (systemMode != 32) {
                it = null;
            } else {
                it = SystemBarTheme.DARK;
            }
        } else {
            it = SystemBarTheme.LIGHT;
        }
        // Keyed on the theme, so updateSystemTheme runs at first composition and again only when
        // the mode moves between LIGHT, DARK and null. Recompositions with an equal value do not
        // repeat it.
        EffectsKt.LaunchedEffect(
                it,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> {
                        this.appViewModel.rootLayoutSpec.updateSystemTheme(it);
                        return Unit.INSTANCE;
                },
                $composer,
                64
        );
        ScopeUpdateScope it2 = $composer.endRestartGroup();
        if (it2 != null) {
            it2.updateScope((c, i) -> { this.monitorSystemTheme(
                    c, updateChangedFlags(flags | 1)
            ); return Unit.INSTANCE; });
        }
    }

    /**
     * Publishes the root size and window insets into rootLayoutSpec each time it composes; size is
     * the packed max size from BoxWithConstraints.
     */
    public final void rootLayoutSideEffects(
            final long size,
            final Composer composer,
            final int flags
    ) {
        Composer $composer = composer;
        $composer.startRestartGroup(
                -1441471117
        );
        Density density = (Density) $composer.consume(
                CompositionLocalsKt.getLocalDensity()
        );
        // cachedScale follows the density on each run, so a density change reaches display on the
        // next composition.
        Float scale = density.getDensity();
        this.display.cachedScale = scale;
        $composer.startReplaceableGroup(
                -703433277
        );
        float navigationBarHeight;
        // While the IME is visible, the bottom system bar inset is not read and
        // navigationBarHeight is 0.
        if (WindowInsets_androidKt.isImeVisible(WindowInsets.Companion, $composer, 8)) {
            navigationBarHeight = 0.0F;
        } else {
            navigationBarHeight = toDp(density,
                    WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, $composer, 8).getBottom(density)
            );
        }
        boolean noNavigationBar = false;
        $composer.endReplaceableGroup(
                        );
        // size packs the width in the high 32 bits and the height in the low 32. For 1080 by 2400
        // px, size is (1080L << 32) | 2400: size >> 32 gives 1080 and the int cast keeps 2400, and
        // both are then passed through toDp.
        float width = toDp(density,
                (int) (
                        size >> 32
                )
        );
        float height = toDp(density,
                (int) (
                        size
                )
        );
        $composer.startReplaceableGroup(
                -1466917860
        );
        WindowInsets insets = WindowInsets_androidKt.getIme(WindowInsets.Companion, $composer, 8);
        $composer.endReplaceableGroup(
                        );
        float heightAboveInsets = height - toDp(density,
                insets.getBottom(density)
        );
        boolean edgeToEdge = this.edgeToEdge;
        // Worked example in dp: height 800, no IME inset and a navigation bar of 48 give
        // contentHeight 752 when edgeToEdge is false and 800 when true. With the IME showing an
        // inset of 300, navigationBarHeight is already 0 and contentHeight is 500 either way.
        float contentHeight = heightAboveInsets - (edgeToEdge ? 0.0F : navigationBarHeight);
        Float widthValue = width;
        JGOAppViewModel appViewModel = this.appViewModel;
        SystemBarController systemBars = appViewModel.rootLayoutSpec;
        // Each rootLayoutSpec property is set with the same two true flags; width is the unpacked
        // max width after toDp.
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
        // Needs both coil.a_2.I to return true for the current formFactor and a width of at least
        // 1024. A width of 1023.5 gives false whatever the form factor.
        Boolean largeScreen = coil.a_2.I(systemBars.formFactor.get()) && width >= 1024.0F;
        systemBars.largeScreen.set(
                largeScreen,
                true,
                true
        );
        WindowInsets safeInsets = WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, $composer, 8);
        // Ltr is fixed, so left and right are the physical sides of the screen in either layout
        // direction.
        LayoutDirection direction = LayoutDirection.Ltr;
        float left = toDp(density,
                safeInsets.getLeft(
                        density,
                        direction
                )
        );
        // The same top system bar inset is written to both safeAreaTop and statusBarHeight.
        float top = toDp(density,
                WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, $composer, 8).getTop(density)
        );
        float right = toDp(density,
                WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, $composer, 8).getRight(
                        density,
                        direction
                )
        );
        // This reset must come after contentHeight is computed. That value subtracts the real bar
        // height when edgeToEdge is false, while the spec then reports 0 for the bar in that mode.
        if (!edgeToEdge) {
            navigationBarHeight = 0.0F;
        }
        // The same rootLayoutSpec object as systemBars, read again from the view model.
        SystemBarController internalRootLayoutSpec = appViewModel.rootLayoutSpec;
        internalRootLayoutSpec.getClass();
        Float topValue = top;
        internalRootLayoutSpec.safeAreaTop.set(
                topValue,
                true,
                true
        );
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
        // True only when the reported height is above 0. With edgeToEdge false the height was just
        // reset to 0, so the flag is false there, and noNavigationBar only ever supplies false.
        Boolean hasNavigationBar = navigationBarHeight > 0.0F ? true : noNavigationBar;
        internalRootLayoutSpec.hasNavigationBar.set(
                hasNavigationBar,
                true,
                true
        );
        // When this is true, it is also the condition that set navigationBarHeight to 0 at the
        // start of this method.
        Boolean imeVisible = WindowInsets_androidKt.isImeVisible(WindowInsets.Companion, $composer, 8);
        internalRootLayoutSpec.imeVisible.set(
                imeVisible,
                true,
                true
        );
        ScopeUpdateScope it2 = $composer.endRestartGroup();
        if (it2 != null) {
            it2.updateScope((c, i) -> { this.rootLayoutSideEffects(
                    size,
                    c, updateChangedFlags(flags | 1)
            ); return Unit.INSTANCE; });
        }
    }

    /**
     * Draws a full-width bar aligned to the bottom of the enclosing box, as tall as the bottom
     * system bar inset and colored by navigationBarTheme.
     */
    public final void navBarScrim(
            final BoxScope $this$navBarScrim,
            final SystemBarTheme navigationBarTheme,
            final Composer composer,
            final int flags
    ) {
        checkNotNullParameter(
                $this$navBarScrim,
                "<this>"
        );
        checkNotNullParameter(
                navigationBarTheme,
                "navigationBarTheme"
        );
        Composer $composer = composer;
        $composer.startRestartGroup(
                -1699293148
        );
        $composer.startReplaceableGroup(
                1224540958
        );
        Density density = (Density) $composer.consume(
                CompositionLocalsKt.getLocalDensity()
        );
        Float scale = density.getDensity();
        this.display.cachedScale = scale;
        // Same rule as in rootLayoutSideEffects: while the IME is visible the height is 0, so the
        // bar has no height.
        float navigationBarHeight = WindowInsets_androidKt.isImeVisible(WindowInsets.Companion, $composer, 8) ? 0.0F : toDp(density,
                WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, $composer, 8).getBottom(density)
        );
        $composer.endReplaceableGroup(
                        );
        Modifier scrimModifier = $this$navBarScrim.align(
                height(
                        SizeKt.fillMaxWidth(
                                Modifier.Companion, 1.0F
                        ),
                        navigationBarHeight
                ),
                Alignment.Companion.getBottomCenter()
        );
        long color;
        // LIGHT gives WHITE and DARK gives BLACK; any other constant throws
        // NoWhenBranchMatchedException. A null theme has already failed the check at the top.
        switch (navigationBarTheme) {
            case LIGHT:
                color = WHITE;
                break;
            case DARK:
                color = BLACK;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        BoxKt.Box(
                background(
                        scrimModifier,
                        color
                ),
                $composer,
                0
        );
        ScopeUpdateScope it2 = $composer.endRestartGroup();
        if (it2 != null) {
            it2.updateScope((c, i) -> { this.navBarScrim(
                    $this$navBarScrim,
                    navigationBarTheme,
                    c, updateChangedFlags(flags | 1)
            ); return Unit.INSTANCE; });
        }
    }
}
