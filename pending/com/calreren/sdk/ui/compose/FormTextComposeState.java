package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.ibm.icu.impl.s_2;
import com.calreren.sdk.box.JGOEnterKeyHint;
import com.calreren.sdk.box.params.CapitalizationDefaults;
import com.calreren.sdk.box.params.TextAttributeDefaults;
import com.calreren.sdk.ui.SpacerNode;
import com.calreren.sdk.ui.StatefulLifecycle;
import com.calreren.sdk.util.UiDefaults;

/**
 * State for a text field; adds its own fields to those of the base state.
 */
public final class FormTextComposeState extends BaseComposeState implements SpacerNode {
    public final ParcelableSnapshotMutableState color = s_2.B0(UiDefaults.DEFAULT_COLOR);
    public final ParcelableSnapshotMutableState text = s_2.B0("");
    public final ParcelableSnapshotMutableState focused = s_2.B0(Boolean.FALSE);
    public final ParcelableSnapshotMutableState capitalization;
    public final ParcelableSnapshotMutableState placeholder;
    public final ParcelableSnapshotMutableState keyboardType;
    public final ParcelableSnapshotMutableState enterKeyHint;
    /**
     * Separate from the inherited enabled field; both start as TRUE.
     */
    public final ParcelableSnapshotMutableState enabled2;

    public FormTextComposeState(StatefulLifecycle viewModel) {
        super(viewModel);
        this.capitalization = s_2.B0(CapitalizationDefaults.DEFAULT_CAPITALIZATION);
        // Placeholder starts null, while text starts as an empty string, so readers of placeholder
        // must handle null.
        this.placeholder = s_2.B0(null);
        this.keyboardType = s_2.B0(TextAttributeDefaults.DEFAULT_KEYBOARD_TYPE);
        this.enterKeyHint = s_2.B0(JGOEnterKeyHint.NONE);
        this.enabled2 = s_2.B0(Boolean.TRUE);
    }
}
