package com.calreren.sdk.util;

import java.util.ArrayList;

import com.calreren.sdk.android.DispatchingLifecycleListener;
import kotlin.jvm.internal.Intrinsics;
import scanner.ScannerFactory;

/**
 * Holds subscriptions so they can all be cancelled together.
 */
public class SubscriptionManager {
    public final ArrayList subscriptions = new ArrayList();

    public void subscribeObservable(ObservableSource observable, DispatchingLifecycleListener listener) {
        Intrinsics.checkNotNullParameter(observable, "observable");
        add(JGOUtils.observeValue(observable, listener));
    }

    public void subscribeStream(Observable observable, ScannerFactory listener) {
        Intrinsics.checkNotNullParameter(observable, "observable");
        add(JGOUtils.observeCallback(observable, listener));
    }

    public final void add(Subscription sub) {
        Intrinsics.checkNotNullParameter(sub, "sub");
        this.subscriptions.add(sub);
    }

    /**
     * Each subscription is removed before it is cancelled. A subscription added during cancel is
     * also cancelled, and the list ends empty. If a cancel throws, the ones after it stay in the
     * list.
     */
    public void cancelAll() {
        while (0 < this.subscriptions.size()) {
            ((Subscription) this.subscriptions.remove(0)).cancel();
        }
    }
}
