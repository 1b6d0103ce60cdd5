/*
 * Holds a form text field's observable state on top of BaseComposeState. Its defaults come from
 * CapitalizationDefaults, TextAttributeDefaults and UiDefaults; the text starts empty, focus and
 * validity start false, and the placeholder starts null. capitalization, placeholder and
 * keyboardType are typed Object, so readers cast them before use. getTextColor gives bindings the
 * color state itself under the name they expect.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import com.calreren.sdk.util.HexColor;

import com.calreren.sdk.box.JGOEnterKeyHint;
import com.calreren.sdk.box.params.CapitalizationDefaults;
import com.calreren.sdk.box.params.TextAttributeDefaults;
import com.calreren.sdk.ui.SpacerNode;
import com.calreren.sdk.ui.StatefulLifecycle;
import com.calreren.sdk.util.UiDefaults;

public final class FormTextComposeState extends BaseComposeState implements SpacerNode {
    public final MutableState<HexColor> color = SnapshotStateKt.mutableStateOf(UiDefaults.DEFAULT_COLOR, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> text = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Boolean> focused = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /** Whether the field's value is not valid; the field then shows an error icon. */
    public final MutableState<Boolean> invalid = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Object> capitalization;
    public final MutableState<Object> placeholder;
    public final MutableState<Object> keyboardType;
    public final MutableState<JGOEnterKeyHint> enterKeyHint;
    /**
     * enabled2 is separate from the inherited enabled state; both start true, and setting one
     * leaves the other unchanged.
     */
    public final MutableState<Boolean> enabled2;

    public FormTextComposeState(StatefulLifecycle viewModel) {
        super(viewModel);
        this.capitalization = SnapshotStateKt.mutableStateOf(CapitalizationDefaults.DEFAULT_CAPITALIZATION, SnapshotStateKt.structuralEqualityPolicy());
        this.placeholder = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.keyboardType = SnapshotStateKt.mutableStateOf(TextAttributeDefaults.DEFAULT_KEYBOARD_TYPE, SnapshotStateKt.structuralEqualityPolicy());
        // NONE maps to case 1 in the enter-key table of TextFieldEnumMappings.
        this.enterKeyHint = SnapshotStateKt.mutableStateOf(JGOEnterKeyHint.NONE, SnapshotStateKt.structuralEqualityPolicy());
        this.enabled2 = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * The text color state under the name the form field bindings use.
     */
    public final MutableState<HexColor> getTextColor() {
        // Returns the state object itself, so setting its value changes the same color that the
        // field reads.
        return this.color;
    }
}
