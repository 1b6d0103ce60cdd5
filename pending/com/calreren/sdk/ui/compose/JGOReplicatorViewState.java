package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.m1_2;

import com.calreren.sdk.ui.SceneOverlayTarget;

public final class JGOReplicatorViewState extends ReplicatorComposeState
{
    public final k0.b_2 density;
    public final kotlinx.coroutines.b0_2 coroutineScope;
    public final androidx.compose.runtime.g0_2 lazyListState$delegate;

    public JGOReplicatorViewState(
            final SceneOverlayTarget viewModel,
            final k0.b_2 density,
            final kotlinx.coroutines.b0_2 coroutineScope)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        q7.a_2.z(density, "density");
        q7.a_2.z(coroutineScope, "coroutineScope");
        // density and coroutineScope are assigned before the delegate is created, because the
        // delegate receives this and may read them.
        this.density = density;
        this.coroutineScope = coroutineScope;
        this.lazyListState$delegate = com.ibm.icu.impl.s_2.V(new JGOReplicatorViewState$lazyListState$2(this));
    }

    public final androidx.compose.foundation.gestures.g0_2 getLazyListState()
    {
        return (androidx.compose.foundation.gestures.g0_2) this.lazyListState$delegate.getValue();
    }

    /**
     * Pass the current composer. $changed is handed unchanged to the re-run set on the scope
     * below.
     */
    public final void monitorScroll(final androidx.compose.runtime.j_2 $composer, final int $changed)
    {
        final androidx.compose.runtime.p_2 composerImpl = (androidx.compose.runtime.p_2) $composer;
        composerImpl.b0(1027563337);
        final ua.f_2 composerMarker = androidx.compose.runtime.q_2.a;
        androidx.compose.runtime.y_2.d(
                this.getLazyListState(),
                new JGOReplicatorViewState$monitorScroll$1(this, null),
                composerImpl);
        final m1_2 scope = composerImpl.v();
        if (scope != null)
        {
            // Recomposes this call when the scope is invalidated
            scope.d = new JGOReplicatorViewState$monitorScroll$2(this, $changed);
        }
    }

    public final void setScroll(final float offset, final int index)
    {
        // index and offset reach the block in that order, the reverse of this method's parameters.
        // Keep them straight when editing either side.
        final JGOReplicatorViewState$setScroll$1 block = new JGOReplicatorViewState$setScroll$1(this, index, offset, null);
        org.slf4j.helpers.c_2.y0(this.coroutineScope, null, null, block, 3);
    }
}
