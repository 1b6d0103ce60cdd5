/*
 * Adds scroll control to the replicator state: a derived list state, a composable that watches it,
 * and a method that moves it from a coroutine. density and coroutineScope are fixed at
 * construction, and each task receives this object. monitorScroll has to run inside composition,
 * while setScroll returns before its scroll task runs.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ScopeUpdateScope;

import com.calreren.sdk.ui.SceneOverlayTarget;

public final class JGOReplicatorViewState extends ReplicatorComposeState
{
    public final androidx.compose.ui.unit.Density density;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    /**
     * derivedStateOf recomputes only when a state it read changes, so getLazyListState can return
     * a new object after such a change.
     */
    public final androidx.compose.runtime.State lazyListState$delegate;

    public JGOReplicatorViewState(
            final SceneOverlayTarget viewModel,
            final androidx.compose.ui.unit.Density density,
            final kotlinx.coroutines.CoroutineScope coroutineScope)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(density, "density");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.density = density;
        this.coroutineScope = coroutineScope;
        // density and coroutineScope are assigned before this line, so the provider is handed a
        // fully set object.
        this.lazyListState$delegate = androidx.compose.runtime.SnapshotStateKt.derivedStateOf(new ReplicatorLazyListStateProvider(this));
    }

    public final androidx.compose.foundation.gestures.ScrollableState getLazyListState()
    {
        // The cast throws ClassCastException if the provider yields something other than a
        // ScrollableState.
        return (androidx.compose.foundation.gestures.ScrollableState) this.lazyListState$delegate.getValue();
    }

    public final void monitorScroll(final androidx.compose.runtime.Composer $composer, final int $changed)
    {
        final androidx.compose.runtime.Composer composerImpl = $composer;
        composerImpl.startRestartGroup(1027563337);
        // Keyed on the current list state, so a different object from getLazyListState cancels the
        // running task and starts a new ReplicatorMonitorScrollTask.
        androidx.compose.runtime.EffectsKt.LaunchedEffect(
                this.getLazyListState(),
                (kotlin.jvm.functions.Function2) (scope, cont) -> new ReplicatorMonitorScrollTask(this).run((kotlin.coroutines.Continuation) cont),
                composerImpl, 0);
        // With a null scope no restart content is registered.
        final ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null)
        {
            // Recomposes this call when the scope is invalidated
            scope.updateScope(new ReplicatorMonitorScrollContent(this, $changed));
        }
    }

    /**
     * Launch returns at once; the task is given index before offset, the reverse of this method's
     * parameter order.
     */
    public final void setScroll(final float offset, final int index)
    {
        final kotlin.jvm.functions.Function2 block = (scope, cont) -> new ReplicatorSetScrollTask(this, index, offset).run((kotlin.coroutines.Continuation) cont);
        kotlinx.coroutines.BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }
}
