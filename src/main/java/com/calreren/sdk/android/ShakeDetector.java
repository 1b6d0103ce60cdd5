/*
 * Holds the state of accelerometer shake detection, which ShakeSensorListener updates on each
 * reading and reports through shakeMonitor; the sensor manager comes lazily from
 * SensorManagerProvider, and a DispatchingLifecycleListener of kind 2 is registered on
 * lifecycleEvents at construction.
 */
package com.calreren.sdk.android;

import android.content.Context;

import com.calreren.sdk.infra.ObserverHolder;
import com.calreren.sdk.infra.MenuHandler;
import com.calreren.sdk.property.JGOPropertyManager;
import com.calreren.sdk.util.JGOUtils;

public final class ShakeDetector {
    public static final ShakeDetectorCompanion Companion = new ShakeDetectorCompanion();

    public final MenuHandler shakeMonitor;
    public final Context appContext;

    public final kotlin.Lazy sensorManager;
    public final ShakeSensorListener sensorListener;

    public boolean enabled;
    public boolean listening;
    public float smoothedDelta;
    public float currentMagnitude;
    public float previousMagnitude;
    /**
     * Milliseconds since the epoch; starting at 0 means the first shake always passes the 2 second
     * gap.
     */
    public long lastShakeTime;

    public ShakeDetector(ObserverHolder lifecycleEvents, MenuHandler shakeMonitor, Context appContext,
                         JGOPropertyManager propertyManager) {
        this.shakeMonitor = shakeMonitor;
        this.appContext = appContext;

        this.sensorManager = kotlin.LazyKt.lazy(
                new SensorManagerProvider(this)
        );

        this.sensorListener = new ShakeSensorListener(this);

        JGOUtils.observeValue(lifecycleEvents, new DispatchingLifecycleListener(this, 2));
    }
}
