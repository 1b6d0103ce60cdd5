/*
 * Holds the observable text of a text view, starting at null and typed Object so any value can be
 * stored.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.ActionSink;
import com.calreren.sdk.ui.ViewOwner;

public final class TextViewState extends BaseComposeState implements ActionSink
{
    public final MutableState<Object> text;

    public TextViewState(final ViewOwner viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.text = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
