/*
 * Adds one untyped content state, starting null, to the shared view state; the constructor passes
 * its SceneRootBox view model up to BaseComposeState.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.SceneAttributeHostFifth;
import com.calreren.sdk.ui.SceneRootBox;

public final class ContentComposeState extends BaseComposeState implements SceneAttributeHostFifth {
    public final MutableState<Object> content = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public ContentComposeState(SceneRootBox viewModel) {
        super(viewModel);
    }
}
