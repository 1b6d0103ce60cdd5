/*
 * Collects Subscription handles so that cancelAll can end them together. Both subscribe methods
 * wrap an observation into a Subscription and pass it to add.
 */
package com.calreren.sdk.util;

import java.util.ArrayList;

import com.calreren.sdk.android.DispatchingLifecycleListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public class SubscriptionManager {
    public final ArrayList subscriptions = new ArrayList();

    public void subscribeObservable(ObservableSource observable, DispatchingLifecycleListener listener) {
        Intrinsics.checkNotNullParameter(observable, "observable");
        add(ObserveExtensionsKt.observeValue(observable, listener));
    }

    public void subscribeStream(Observable observable, Function1 listener) {
        Intrinsics.checkNotNullParameter(observable, "observable");
        add(ObserveExtensionsKt.observeCallback(observable, listener));
    }

    public final void add(Subscription sub) {
        Intrinsics.checkNotNullParameter(sub, "sub");
        this.subscriptions.add(sub);
    }

    public void cancelAll() {
        // Removes each handle before cancelling it, so a cancel that adds a new subscription is
        // cancelled in the same loop; if a cancel throws, the remaining handles stay in the list.
        while (0 < this.subscriptions.size()) {
            ((Subscription) this.subscriptions.remove(0)).cancel();
        }
    }
}
