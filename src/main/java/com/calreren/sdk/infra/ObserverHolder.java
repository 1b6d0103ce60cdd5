/*
 * An ObservableSource whose subscribe delegates to its own Observable field. Every subscription is
 * registered there, and the returned Subscription comes from that Observable.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.util.Observable;
import com.calreren.sdk.util.ObservableSource;
import com.calreren.sdk.util.Observer;
import com.calreren.sdk.util.Subscription;

public final class ObserverHolder extends ObservableSource {
    
    public final Observable observers = new Observable();
    
    @Override
    public final Subscription subscribe(Observer observer) {
        return this.observers.subscribe(observer);
    }
    
}
