/*
 * Holds one observable content slot for an overlay, starting at null; being typed Object, it takes
 * any value.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.CaptureEventHandler;
import com.calreren.sdk.ui.ScenePresenter;

public final class OverlayViewState extends BaseComposeState implements CaptureEventHandler, com.calreren.sdk.ui.GradientNode
{
    public final MutableState<Object> content;

    public OverlayViewState(final ScenePresenter viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.content = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
