/*
 * Holds one observable color for a picker view, starting at black.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.LifecycleStateful;
import com.calreren.sdk.ui.SceneAttributeHostMarker;
import com.calreren.sdk.util.HexColor;

public final class ColorPickerViewState extends BaseComposeState implements SceneAttributeHostMarker
{
    /**
     * Under structural equality, setting an equal HexColor leaves readers unnotified.
     */
    public final MutableState<HexColor> color;

    public ColorPickerViewState(final LifecycleStateful viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.color = SnapshotStateKt.mutableStateOf(HexColor.Companion.getBLACK(), SnapshotStateKt.structuralEqualityPolicy());
    }
}
