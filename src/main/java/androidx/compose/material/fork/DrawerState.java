/*
 * Wraps a SwipeableState over DrawerValue that uses the shared drawer animation spec, and offers a
 * suspending close that animates it to Closed. Callers interact through the public state field or
 * through close.
 */
package androidx.compose.material.fork;

import androidx.compose.animation.core.TweenSpec;
import androidx.compose.material.DrawerValue;
import androidx.compose.material.SwipeableState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DrawerState {

    public final SwipeableState state;

    public DrawerState(DrawerValue initialValue, Function1 confirmStateChange) {
        this.state = new SwipeableState(initialValue, ModalDrawerWithModifierKt.DrawerAnimationSpec, confirmStateChange);
    }

    public DrawerState(DrawerValue initialValue) {
        // Without a confirm function, every requested state change is accepted.
        this(initialValue, value -> Boolean.TRUE);
    }

    public final Object close(Continuation continuation) {
        DrawerValue value = DrawerValue.Closed;
        TweenSpec animationSpec = ModalDrawerWithModifierKt.DrawerAnimationSpec;
        SwipeableState swipeableState = this.state;
        Object result = swipeableState.animateTo(value, animationSpec, continuation);
        // This follows the coroutine convention: the suspension marker is passed up while
        // animateTo is suspended, and Unit is returned once it completes.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
