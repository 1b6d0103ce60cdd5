/*
 * Groups three independent Observable channels. Each is created once with the bundle and the
 * fields are final, so they are never replaced.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.util.Observable;

public final class ObserverBundle {
    
    public final Observable observers = new Observable();
    public final Observable pendingObservers = new Observable();
    public final Observable resultObservers = new Observable();
    
}
