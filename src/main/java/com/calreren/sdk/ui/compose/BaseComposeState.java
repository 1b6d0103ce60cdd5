/*
 * Holds the Compose state that every view kind shares, together with a final reference to the view
 * model given to the constructor. Each field is a snapshot MutableState with structural equality:
 * reads during composition are tracked, and only a value that differs by equals triggers
 * recomposition. Subclasses inherit these fields and add their own. The getters and setters only
 * read and write the underlying states, unboxing and boxing the primitive ones.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotStateKt;
import com.calreren.sdk.box.params.EdgeInsets;
import com.calreren.sdk.ui.JGOAccessibilityTraits;
import com.calreren.sdk.ui.JGOBorderParams;
import com.calreren.sdk.ui.BaseViewModel;
import com.calreren.sdk.ui.Layout;
import com.calreren.sdk.ui.UiNode;
import com.calreren.sdk.util.HexColor;
import com.calreren.sdk.util.UiDefaults;

public abstract class BaseComposeState implements UiNode {
    /**
     * Set once in the constructor; collectors such as ScrollOffsetCollector read it and cast it to
     * the concrete box type they need.
     */
    public final BaseViewModel viewModel;
    /**
     * Starts null, so getItem returns null until setItem is called.
     */
    protected final MutableState<Layout> item = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Starts null, so getError returns null until a border is set.
     */
    protected final MutableState<JGOBorderParams> error = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    protected final MutableState<Boolean> enabled;
    protected final MutableState<HexColor> background;
    protected final MutableState<HexColor> foreground;
    protected final MutableState<EdgeInsets> padding;
    protected final MutableState<Boolean> hovered;
    protected final MutableState<Boolean> pressed;
    protected final MutableState<Double> scale;
    protected final MutableState<Float> rotation;
    protected final MutableState<Boolean> expanded;
    protected final MutableState<JGOAccessibilityTraits> tag;

    public BaseComposeState(BaseViewModel viewModel) {
        this.viewModel = viewModel;
        // enabled starts true; isEnabled and getEnabled both read this same state, so they always
        // return the same value.
        this.enabled = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        // Background starts from the default color; foreground starts with none, until the bindings give one.
        HexColor defaultColor = UiDefaults.DEFAULT_COLOR;
        this.background = SnapshotStateKt.mutableStateOf(defaultColor, SnapshotStateKt.structuralEqualityPolicy());
        this.foreground = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        // All four insets start at 0.
        this.padding = SnapshotStateKt.mutableStateOf(new EdgeInsets(0.0f, 0.0f, 0.0f, 0.0f), SnapshotStateKt.structuralEqualityPolicy());
        // One Boolean.FALSE instance is shared by hovered, pressed and expanded; Boolean values
        // are immutable, so writing one state does not touch the other two.
        Boolean bool = Boolean.FALSE;
        this.hovered = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.pressed = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        // Scale starts at 1.0 and rotation at 0.0f; after setScale(2.0), getScale returns 2.0.
        this.scale = SnapshotStateKt.mutableStateOf(Double.valueOf(1.0d), SnapshotStateKt.structuralEqualityPolicy());
        this.rotation = SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
        this.expanded = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.tag = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * The cast value is null while no layout has been set.
     */
    public final Layout getItem() {
        return (Layout)this.item.getValue();
    }

    public final HexColor getForeground() {
        return (HexColor)this.foreground.getValue();
    }

    public final boolean isEnabled() {
        return ((Boolean)this.enabled.getValue()).booleanValue();
    }

    /**
     * Value accessors of the common fields, so the attribute bindings read and write the values
     * as properties.
     */
    public final void setItem(Layout value) { this.item.setValue(value); }
    public final JGOBorderParams getError() { return this.error.getValue(); }
    public final void setError(JGOBorderParams value) { this.error.setValue(value); }
    public final EdgeInsets getPadding() { return this.padding.getValue(); }
    public final void setPadding(EdgeInsets value) { this.padding.setValue(value); }
    public final HexColor getBackground() { return this.background.getValue(); }
    public final void setBackground(HexColor value) { this.background.setValue(value); }
    public final void setForeground(HexColor value) { this.foreground.setValue(value); }
    public final double getScale() { return this.scale.getValue(); }
    public final void setScale(double value) { this.scale.setValue(value); }
    public final float getRotation() { return this.rotation.getValue(); }
    public final void setRotation(float value) { this.rotation.setValue(value); }
    public final boolean getEnabled() { return this.enabled.getValue(); }
    public final void setEnabled(boolean value) { this.enabled.setValue(value); }
    public final boolean getHovered() { return this.hovered.getValue(); }
    public final void setHovered(boolean value) { this.hovered.setValue(value); }
    public final boolean getPressed() { return this.pressed.getValue(); }
    public final void setPressed(boolean value) { this.pressed.setValue(value); }
    public final boolean getExpanded() { return this.expanded.getValue(); }
    public final void setExpanded(boolean value) { this.expanded.setValue(value); }
    public final JGOAccessibilityTraits getTag() { return this.tag.getValue(); }
    public final void setTag(JGOAccessibilityTraits value) { this.tag.setValue(value); }
}
