/*
 * Holds a capture view's two callbacks and three observable drawing settings, seeded as black,
 * alpha 1.0 and stroke width 4.0. Under structural equality, writing a value equal to the current
 * one does not notify readers.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.Observer2;
import com.calreren.sdk.ui.Selectable;
import com.calreren.sdk.util.HexColor;

public final class CaptureViewState extends BaseComposeState implements Observer2
{
    /**
     * Both callbacks are stored as given and not invoked in this class.
     */
    public final kotlin.jvm.functions.Function2 captureAction;
    public final kotlin.jvm.functions.Function0 clearAction;
    public final MutableState<HexColor> color;
    public final MutableState<Float> alpha;
    public final MutableState<Float> strokeWidth;

    public CaptureViewState(final Selectable viewModel, final kotlin.jvm.functions.Function2 captureImage, final kotlin.jvm.functions.Function0 clearImage)
    {
        // The super call must come first, so viewModel reaches the base class before the null
        // checks below run.
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(captureImage, "captureImage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clearImage, "clearImage");
        this.captureAction = captureImage;
        this.clearAction = clearImage;
        this.color = SnapshotStateKt.mutableStateOf(HexColor.Companion.getBLACK(), SnapshotStateKt.structuralEqualityPolicy());
        this.alpha = SnapshotStateKt.mutableStateOf(Float.valueOf(1.0f), SnapshotStateKt.structuralEqualityPolicy());
        this.strokeWidth = SnapshotStateKt.mutableStateOf(Float.valueOf(4.0f), SnapshotStateKt.structuralEqualityPolicy());
    }
}
