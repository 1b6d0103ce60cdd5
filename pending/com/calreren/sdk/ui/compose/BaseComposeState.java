package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.ibm.icu.impl.s_2;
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
    public final ParcelableSnapshotMutableState item = s_2.B0(null);
    public final ParcelableSnapshotMutableState error = s_2.B0(null);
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
        this.enabled = s_2.B0(Boolean.TRUE);
        // Background and foreground start from the same color instance.
        HexColor defaultColor = UiDefaults.DEFAULT_COLOR;
        this.background = s_2.B0(defaultColor);
        this.foreground = s_2.B0(defaultColor);
        this.padding = s_2.B0(new EdgeInsets(0.0f, 0.0f, 0.0f, 0.0f));
        Boolean bool = Boolean.FALSE;
        this.hovered = s_2.B0(bool);
        this.pressed = s_2.B0(bool);
        // Scale is a Double but rotation is a Float. A reader must cast to the matching type or
        // get a ClassCastException.
        this.scale = s_2.B0(Double.valueOf(1.0d));
        this.rotation = s_2.B0(Float.valueOf(0.0f));
        this.expanded = s_2.B0(bool);
        this.tag = s_2.B0(null);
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
