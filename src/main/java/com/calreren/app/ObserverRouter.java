/*
 * Sends observed data to a target whose type depends on the variant number. Variant 0 passes a
 * Breadcrumb to a crash-reporting Client, variant 1 hands the target to an AppCycleDispatcher
 * carried in the data, and any other value calls the target as a one-argument function. Each
 * branch casts both target and data without checking. The caller must therefore pair the variant
 * with a matching target type and feed it matching data.
 */
package com.calreren.app;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Client;
import com.calreren.sdk.infra.AppCycleDispatcher;
import com.calreren.sdk.infra.Breadcrumb;
import com.calreren.sdk.util.EmptyMarker;
import com.calreren.sdk.util.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverRouter implements Observer {
    public final int variant;
    public final Object target;

    public ObserverRouter(Object obj, int i2) {
        this.variant = i2;
        this.target = obj;
    }

    @Override // com.calreren.sdk.util.Observer
    public final void observe(Object data) {
        BreadcrumbType breadcrumbType;
        String label;
        switch (this.variant) {
            case 0:
                Breadcrumb breadcrumb = (Breadcrumb) data;
                Intrinsics.checkNotNullParameter(breadcrumb, "data");
                // Only NAVIGATION keeps its own type, with the label "Navigate"; every other
                // breadcrumb type is sent as MANUAL with the label "Manual".
                switch (breadcrumb.type) {
                    case NAVIGATION:
                        breadcrumbType = BreadcrumbType.NAVIGATION;
                        label = "Navigate";
                        break;
                    default:
                        breadcrumbType = BreadcrumbType.MANUAL;
                        label = "Manual";
                        break;
                }
                ((Client) this.target).leaveBreadcrumb(label, breadcrumb.data, breadcrumbType);
                return;
            case 1:
                EmptyMarker emptyMarker = (EmptyMarker) data;
                Intrinsics.checkNotNullParameter(emptyMarker, "data");
                ((AppCycleDispatcher) emptyMarker).dispatchAny(this.target);
                return;
            default:
                Intrinsics.checkNotNullParameter(data, "data");
                ((Function1) this.target).invoke(data);
                return;
        }
    }
}
