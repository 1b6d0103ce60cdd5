/*
 * Holds four observable image settings: image, gravity, position and repeat.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.box.JGOImageBox;
import com.calreren.sdk.box.JGOImageGravity;
import com.calreren.sdk.ui.ActionListener;
import com.calreren.sdk.ui.ViewTarget;

public final class ImageBoxViewState extends BaseComposeState implements ActionListener
{
    /**
     * These initializers run right after super(viewModel) returns and before the constructor's
     * null check; image starts null.
     */
    public final MutableState<Object> image = SnapshotStateKt.mutableStateOf(
            null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Gravity starts at CONTAIN.
     */
    public final MutableState<JGOImageGravity> gravity = SnapshotStateKt.mutableStateOf(
            JGOImageGravity.CONTAIN, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * position and repeat are typed Object, so any value can be stored; they start at CENTER and
     * NONE.
     */
    public final MutableState<Object> position = SnapshotStateKt.mutableStateOf(
            JGOImageBox.ImagePosition.CENTER, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Object> repeat = SnapshotStateKt.mutableStateOf(
            JGOImageBox.ImageRepeat.NONE, SnapshotStateKt.structuralEqualityPolicy());

    public ImageBoxViewState(final ViewTarget viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    }
}
