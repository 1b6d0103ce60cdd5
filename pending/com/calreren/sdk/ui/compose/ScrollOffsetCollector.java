/*
 * Turns each integer pixel value that a flow emits into a dp offset on the owner's box. emit
 * unboxes the value and calls applyOffset, which converts it with density.pxToDp, writes it to
 * offsetX or offsetY through NodeAttribute.set and then calls notifyChanged. The work is
 * synchronous, so emit returns Unit in both branches and does not use applyOffset's result.
 */
package com.calreren.sdk.ui.compose;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.ui.ViewHost;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import runtime.UnitValue;
import units.PixelDensity;

public final class ScrollOffsetCollector implements FlowCollector {
    public final ScrollMetricsViewState owner;
    public final PixelDensity density;
    // 0 writes the box's offsetX, any other value its offsetY
    public final int mode;

    public ScrollOffsetCollector(ScrollMetricsViewState owner, PixelDensity density, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.density = density;
    }

    public final Object applyOffset(int value, Continuation continuation) {
        UnitValue unit = UnitValue.INSTANCE;
        int mode = this.mode;
        PixelDensity density = this.density;
        BaseComposeState state = this.owner;
        switch (mode) {
            case 0: {
                // state.viewModel is cast to ViewHost and then to Box, so a view model that is not
                // a Box throws ClassCastException here.
                ViewHost host = (ViewHost)state.viewModel;
                float offset = density.pxToDp(value);
                Box box = (Box)host;
                NodeAttribute.set(box.offsetX, offset, false, true, 2);
                // notifyChanged runs after the write, so whatever it signals already sees the new
                // offset value.
                box.notifyChanged();
                return unit;
            }

            default: {
                ViewHost host = (ViewHost)state.viewModel;
                float offset = density.pxToDp(value);
                Box box = (Box)host;
                NodeAttribute.set(box.offsetY, offset, false, true, 2);
                box.notifyChanged();
                return unit;
            }
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        switch (mode) {
            case 0:
                // intValue drops any fraction, so an emitted 12.9 is applied as 12 px before the
                // dp conversion.
                applyOffset(((Number)value).intValue(), continuation);
                return unit;

            default:
                applyOffset(((Number)value).intValue(), continuation);
                return unit;
        }
    }
}
