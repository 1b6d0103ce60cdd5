/*
 * Composes a modal drawer whose outer size follows a caller-supplied modifier, and a Scrim that
 * fills its space and can dismiss on input. ModalDrawerWrapContent first folds each parameter's
 * change state into bit masks. It then either skips because nothing changed, or resolves defaulted
 * parameters from constants and theme locals, remembers a composition coroutine scope and hands
 * everything to a BoxWithConstraints lambda. Scrim draws a full-size Canvas and wires pointer
 * input and semantics to onDismiss only when enabled. Both functions register a restart block so
 * the runtime can recompose them with the same arguments.
 */
package androidx.compose.material.fork;

import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.DrawerDefaults;
import androidx.compose.material.DrawerValue;
import androidx.compose.material.Shapes;
import androidx.compose.material.ShapesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RuntimeHelpers;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.ComposableLambdas;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;

import markers.EmptyMarker;

public abstract class ModalDrawerWithModifierKt {
    public static final float DrawerAnimationDuration;
    /**
     * This spec is passed to every DrawerState's SwipeableState and to DrawerState.close, so
     * changing it changes both swipe settling and programmatic closing.
     */
    public static final TweenSpec DrawerAnimationSpec;
    public static final float DrawerContentMinHeight;

    static {
        DrawerAnimationDuration = 400;
        DrawerAnimationSpec = new TweenSpec(256, null, 6);
        DrawerContentMinHeight = (float) 56;
    }

    
    /**
     * changed and changed1 carry the caller's change info in three-bit slots, where slot n of
     * changed is masked by 14 shifted left 3n bits and content sits in slot 0 of changed1. Each
     * defaults bit stands for one parameter in declaration order, from 1 for drawerContent up to
     * 1024 for content.
     */
    public static final void ModalDrawerWrapContent(Function3 drawerContent, Modifier modifier, DrawerState drawerState, boolean gesturesEnabled, Shape drawerShape, float drawerElevation, long drawerBackgroundColor, long drawerContentColor, float drawerWidth, long scrimColor, Function2 content, Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1391283402);

        // dirty collects the per-parameter change bits; defaults marks parameters left at their default
        int dirty;
        // A defaulted parameter gets slot value 6, which the skip test below treats as unchanged.
        // If the caller left the slot at 0, the composer is asked and the slot becomes 4 if the
        // value changed or 2 if it did not.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.changedInstance(drawerContent) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else if ((changed & 112) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }

        DrawerState currentDrawerState;
        // Worked example: drawerState is slot 2, so its mask is 14·64 = 896, and it records 256
        // (4·64) when changed or 128 (2·64) when not. A defaulted drawerState is set to 128
        // without a comparison, because its real value is only produced further down.
        if ((changed & 896) == 0) {
            int stateBits;
            if ((defaults & 4) == 0) {
                currentDrawerState = drawerState;
                if (composerImpl.changed(drawerState)) {
                    stateBits = 256;
                } else {
                    stateBits = 128;
                }
            } else {
                currentDrawerState = drawerState;
                stateBits = 128;
            }
            dirty |= stateBits;
        } else {
            currentDrawerState = drawerState;
        }

        int gesturesDefault = defaults & 8;
        if (gesturesDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.changed(gesturesEnabled) ? 2048 : 1024;
        }

        Shape currentShape;
        if ((57344 & changed) == 0) {
            int shapeBits;
            if ((defaults & 16) == 0) {
                currentShape = drawerShape;
                if (composerImpl.changed(drawerShape)) {
                    shapeBits = 16384;
                } else {
                    shapeBits = 8192;
                }
            } else {
                currentShape = drawerShape;
                shapeBits = 8192;
            }
            dirty |= shapeBits;
        } else {
            currentShape = drawerShape;
        }

        // For elevation and both colors, the && short-circuits on a defaulted parameter, so
        // composerImpl.changed is never called and the slot is recorded as unchanged.
        if ((458752 & changed) == 0) {
            int elevationBits;
            if ((defaults & 32) == 0 && composerImpl.changed(drawerElevation)) {
                elevationBits = 131072;
            } else {
                elevationBits = 65536;
            }
            dirty |= elevationBits;
        }

        if ((3670016 & changed) == 0) {
            int backgroundBits;
            if ((defaults & 64) == 0 && composerImpl.changed(drawerBackgroundColor)) {
                backgroundBits = 1048576;
            } else {
                backgroundBits = 524288;
            }
            dirty |= backgroundBits;
        }

        if ((changed & 29360128) == 0) {
            dirty |= (defaults & 128) == 0 && composerImpl.changed(drawerContentColor) ? 8388608 : 4194304;
        }

        int widthDefault = defaults & 256;
        if (widthDefault != 0) {
            // Width is slot 8, so a default records 6·2^24 = 100663296, a change 67108864 and no
            // change 33554432.
            dirty |= 100663296;
        } else if ((changed & 234881024) == 0) {
            dirty |= composerImpl.changed(drawerWidth) ? 67108864 : 33554432;
        }

        if ((1879048192 & changed) == 0) {
            dirty |= (defaults & 512) == 0 && composerImpl.changed(scrimColor) ? 536870912 : 268435456;
        }

        int dirty1;
        // content needs a second mask because its ten slots fill changed up to bit 30; it follows
        // the same 2/4/6 scheme in slot 0 of changed1.
        if ((defaults & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (composerImpl.changedInstance(content) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }

        // The mask 1533916891 keeps bit 0 plus the 2 and 8 bits of every slot, and 306783378
        // requires bit 0 clear and each slot's 2 bit set with its 8 bit clear. Any slot holding 4
        // (changed) therefore forces execution. dirty1 & 11 == 2 applies the same test to content,
        // and the composer must also allow skipping.
        if ((1533916891 & dirty) == 306783378 && (dirty1 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            EmptyMarker empty = ComposerCompanion.Empty;
            // When bit 0 of changed is set and the composer's defaults are still valid, the
            // default computations are skipped and the arguments are used as passed; the restart
            // block at the end passes the resolved values back in. The slots of defaulted
            // parameters are cleared to 0 so they no longer claim 2 or 6.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    dirty &= -458753;
                }
                if ((defaults & 64) != 0) {
                    dirty &= -3670017;
                }
                if ((defaults & 128) != 0) {
                    dirty &= -29360129;
                }
                currentModifier = modifier;
                dirty = (defaults & 512) != 0 ? dirty & -1879048193 : dirty;
            } else {
                // Defaulted parameters get their real values here. The slots for state, shape,
                // elevation, both colors and scrim are then cleared to 0, since the 2 or 6
                // recorded earlier described a value that was never compared.
                if (modifierDefault != 0) {
                    currentModifier = ModifierCompanion.INSTANCE;
                } else {
                    currentModifier = modifier;
                }
                // A defaulted drawerState is a closed DrawerState obtained through
                // rememberSaveable with no input keys. Its saver rebuilds the state with the same
                // confirm function, and the factory lambda is itself remembered and rebuilt only
                // when the initial value or confirm function changes.
                if ((defaults & 4) != 0) {
                    DrawerValue initialValue = DrawerValue.Closed;
                    composerImpl.startReplaceableGroup(208899861);
                    ModalDrawerWithModifierKt$rememberDrawerState$1 confirmStateChange = ModalDrawerWithModifierKt$rememberDrawerState$1.INSTANCE;
                    Function3 groupRemover = ComposerKt.removeCurrentGroupInstance;
                    Object[] inputs = new Object[0];
                    Saver saver = SaverKt.Saver(DrawerState$Companion$Saver$1.INSTANCE, new DrawerState$Companion$Saver$2(confirmStateChange));
                    composerImpl.startReplaceableGroup(511388516);
                    boolean invalid = composerImpl.changed(initialValue) | composerImpl.changed(confirmStateChange);
                    Object remembered = composerImpl.rememberedValue();
                    // Empty marks a slot that has never been written, so the factory is also
                    // created on first composition.
                    if (invalid || remembered == empty) {
                        remembered = new ModalDrawerWithModifierKt$rememberDrawerState$2$1(initialValue, confirmStateChange);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.end(false);
                    currentDrawerState = (DrawerState) RememberSaveableKt.rememberSaveable(inputs, saver, (Function0) remembered, composerImpl, 4);
                    composerImpl.end(false);
                    dirty &= -897;
                }
                if (gesturesDefault != 0) {
                    gesturesEnabled = true;
                }
                if ((defaults & 16) != 0) {
                    Function3 groupRemover = ComposerKt.removeCurrentGroupInstance;
                    // The default shape is the large shape of the current theme Shapes.
                    currentShape = ((Shapes) composerImpl.consume(ShapesKt.LocalShapes)).large;
                    dirty &= -57345;
                } else {
                    currentShape = drawerShape;
                }
                if ((defaults & 32) != 0) {
                    drawerElevation = DrawerDefaults.Elevation;
                    dirty &= -458753;
                }
                if ((defaults & 64) != 0) {
                    Function3 groupRemover = ComposerKt.removeCurrentGroupInstance;
                    drawerBackgroundColor = ((Colors) composerImpl.consume(ColorsKt.LocalColors)).getSurface();
                    dirty &= -3670017;
                }
                // Content color is resolved after the background, so a defaulted content color is
                // derived from the final background, even when that background was itself
                // defaulted.
                if ((defaults & 128) != 0) {
                    drawerContentColor = ColorsKt.contentColorFor(drawerBackgroundColor, composerImpl);
                    dirty &= -29360129;
                }
                if (widthDefault != 0) {
                    // A defaulted width becomes Float.NaN rather than a concrete size.
                    drawerWidth = Float.NaN;
                }
                if ((defaults & 512) != 0) {
                    float elevation = DrawerDefaults.Elevation;
                    composerImpl.startReplaceableGroup(617225966);
                    Function3 groupRemover = ComposerKt.removeCurrentGroupInstance;
                    // The default scrim is the theme's onSurface color with its alpha set to 0.32.
                    scrimColor = Color.copyWithAlpha(((Colors) composerImpl.consume(ColorsKt.LocalColors)).getOnSurface(), 0.32f);
                    composerImpl.end(false);
                    dirty &= -1879048193;
                }
            }
            composerImpl.endDefaults();
            Function3 groupRemover = ComposerKt.removeCurrentGroupInstance;
            composerImpl.startReplaceableGroup(773894976);
            composerImpl.startReplaceableGroup(-492369756);
            // The scope is created only while the remembered slot is Empty, that is on first
            // composition, and is reused afterwards. The canceller wrapping the scope is what gets
            // stored, so it is read back through its coroutineScope field.
            Object scopeHolder = composerImpl.rememberedValue();
            if (scopeHolder == empty) {
                ContextScope contextScope = RuntimeHelpers.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(contextScope);
                composerImpl.updateRememberedValue(canceller);
                scopeHolder = canceller;
            }
            composerImpl.end(false);
            CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).coroutineScope;
            composerImpl.end(false);
            // fillMaxSize is appended after the caller's modifier, so any size the caller already
            // set still limits the drawer area.
            Modifier fillModifier = SizeKt.fillMaxSize(currentModifier);
            
            // Every resolved value, dirty and dirty1, and the remembered scope are captured by the
            // composable lambda that BoxWithConstraints runs with its measured constraints.
            BoxWithConstraintsKt.BoxWithConstraints(fillModifier, null, false, ComposableLambdas.composableLambda(composerImpl, 181678220, new ModalDrawerWithModifierKt$ModalDrawerWrapContent$1(currentDrawerState, gesturesEnabled, dirty, scrimColor, drawerWidth, currentShape, drawerBackgroundColor, drawerContentColor, drawerElevation, content, dirty1, coroutineScope, drawerContent)), composerImpl, 3072, 6);
        }

        RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
        // When a restart scope exists, it gets a block that re-invokes this function with the
        // resolved values and the original changed and defaults flags.
        if (recomposeScope != null) {
            recomposeScope.block = new ModalDrawerWithModifierKt$ModalDrawerWrapContent$2(drawerContent, currentModifier, currentDrawerState, gesturesEnabled, currentShape, drawerElevation, drawerBackgroundColor, drawerContentColor, drawerWidth, scrimColor, content, changed, changed1, defaults);
        }
    }

    /**
     * This uses the same slot scheme as above: enabled, onDismiss, content and color occupy slots
     * 0 to 3 (masks 14, 112, 896, 7168), and 5851 == 1170 is the four-slot form of the skip test.
     */
    public static final void Scrim(boolean enabled, Function0 onDismiss, Function0 content, long color, Composer composer, int changed) {
        int enabledBits;
        int dirty;
        int dismissBits;
        int contentBits;
        
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-976886928);
        if ((changed & 14) == 0) {
            if (composerImpl.changed(enabled)) {
                enabledBits = 4;
            } else {
                enabledBits = 2;
            }
            dirty = changed | enabledBits;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            if (composerImpl.changedInstance(onDismiss)) {
                dismissBits = 32;
            } else {
                dismissBits = 16;
            }
            dirty |= dismissBits;
        }
        if ((changed & 896) == 0) {
            if (composerImpl.changedInstance(content)) {
                contentBits = 256;
            } else {
                contentBits = 128;
            }
            dirty |= contentBits;
        }
        if ((changed & 7168) == 0) {
            if (composerImpl.changed(color)) {
                dirty |= 2048;
            } else {
                dirty |= 1024;
            }
        }
        if ((dirty & 5851) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Function3 groupRemover = ComposerKt.removeCurrentGroupInstance;
            composerImpl.startReplaceableGroup(-1007202825);
            EmptyMarker empty = ComposerCompanion.Empty;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier dismissModifier;
            // Only an enabled scrim gets input and semantics handling. When disabled, the plain
            // companion modifier is used, so nothing in the modifier chain refers to onDismiss.
            if (enabled) {
                composerImpl.startReplaceableGroup(1157296644);
                boolean dismissChanged = composerImpl.changed(onDismiss);
                Object pointerBlock = composerImpl.rememberedValue();
                if (dismissChanged || pointerBlock == empty) {
                    pointerBlock = new ModalDrawerWithModifierKt$Scrim$dismissDrawer$1$1(onDismiss, null);
                    composerImpl.updateRememberedValue(pointerBlock);
                }
                composerImpl.end(false);
                // pointerInput is keyed on onDismiss, so the input handler restarts when a
                // different callback arrives; its remembered block is recreated under the same
                // condition.
                Modifier pointerModifier = SuspendingPointerInputFilterKt.pointerInput(companion, onDismiss, (Function2) pointerBlock);
                composerImpl.startReplaceableGroup(1157296644);
                boolean semanticsChanged = composerImpl.changed(onDismiss);
                Object semanticsBlock = composerImpl.rememberedValue();
                if (semanticsChanged || semanticsBlock == empty) {
                    semanticsBlock = new ModalDrawerWithModifierKt$Scrim$dismissDrawer$2$1(onDismiss);
                    composerImpl.updateRememberedValue(semanticsBlock);
                }
                composerImpl.end(false);
                // The semantics block is remembered separately but keyed on onDismiss in the same
                // way, and it is layered on top of the pointer modifier.
                dismissModifier = SemanticsModifierKt.semantics(pointerModifier, true, (Function1) semanticsBlock);
            } else {
                dismissModifier = companion;
            }
            composerImpl.end(false);
            // fillMaxSize comes before the dismiss modifier, so the Canvas and its input handling
            // both cover the full available space.
            Modifier modifierFromParent = SizeKt.fillMaxSize(companion).then(dismissModifier);
            // The color is boxed so it can be compared as an Object. The draw lambda is rebuilt
            // only when the color or the content function changes.
            Color boxedColor = new Color(color);
            composerImpl.startReplaceableGroup(511388516);
            boolean drawChanged = composerImpl.changed(boxedColor) | composerImpl.changed(content);
            Object drawBlock = composerImpl.rememberedValue();
            if (drawChanged || drawBlock == empty) {
                drawBlock = new ModalDrawerWithModifierKt$Scrim$1$1(color, content);
                composerImpl.updateRememberedValue(drawBlock);
            }
            composerImpl.end(false);
            CanvasKt.Canvas(modifierFromParent, (Function1) drawBlock, composerImpl, 0);
        }
        RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart block re-invokes Scrim with the same arguments and the caller's original
            // changed flags.
            recomposeScope.block = new ModalDrawerWithModifierKt$Scrim$2(enabled, onDismiss, content, color, changed);
        }
    }
}
