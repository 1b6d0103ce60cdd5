package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import androidx.compose.runtime.SnapshotStateKt;
import com.calreren.sdk.box.params.EdgeInsets;
import com.calreren.sdk.ui.BaseViewModel;
import com.calreren.sdk.ui.Layout;
import com.calreren.sdk.ui.UiNode;
import com.calreren.sdk.util.HexColor;
import com.calreren.sdk.util.UiDefaults;

/**
 * Base for every compose state. Holds the view model it was built from and the fields common to
 * all nodes.
 */
public abstract class BaseComposeState implements UiNode {
    public final BaseViewModel viewModel;
    public final ParcelableSnapshotMutableState item = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final ParcelableSnapshotMutableState error = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final ParcelableSnapshotMutableState enabled;
    public final ParcelableSnapshotMutableState background;
    public final ParcelableSnapshotMutableState foreground;
    public final ParcelableSnapshotMutableState padding;
    public final ParcelableSnapshotMutableState hovered;
    public final ParcelableSnapshotMutableState pressed;
    public final ParcelableSnapshotMutableState scale;
    public final ParcelableSnapshotMutableState rotation;
    public final ParcelableSnapshotMutableState expanded;
    public final ParcelableSnapshotMutableState tag;

    public BaseComposeState(BaseViewModel viewModel) {
        this.viewModel = viewModel;
        this.enabled = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        // Background and foreground start from the same color instance.
        HexColor defaultColor = UiDefaults.DEFAULT_COLOR;
        this.background = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(defaultColor, SnapshotStateKt.structuralEqualityPolicy());
        this.foreground = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(defaultColor, SnapshotStateKt.structuralEqualityPolicy());
        this.padding = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(new EdgeInsets(0.0f, 0.0f, 0.0f, 0.0f), SnapshotStateKt.structuralEqualityPolicy());
        Boolean bool = Boolean.FALSE;
        this.hovered = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.pressed = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        // Scale is a Double but rotation is a Float. A reader must cast to the matching type or
        // get a ClassCastException.
        this.scale = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Double.valueOf(1.0d), SnapshotStateKt.structuralEqualityPolicy());
        this.rotation = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
        this.expanded = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.tag = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Returns null until item is assigned, since it starts null. A value that is not a Layout
     * fails the cast.
     */
    public final Layout getItem() {
        return (Layout)this.item.getValue();
    }

    public final HexColor getForeground() {
        return (HexColor)this.foreground.getValue();
    }

    /**
     * Unboxes directly, so a null stored in enabled throws NullPointerException.
     */
    public final boolean isEnabled() {
        return ((Boolean)this.enabled.getValue()).booleanValue();
    }
}
