/*
 * Turns accelerometer readings into shake actions: each reading folds the change in acceleration
 * magnitude into a decaying sum on ShakeDetector, and when that sum reaches 12 in absolute value
 * at least 2 seconds after the last shake, the first active SHAKE child of the current root scene
 * is looked up. If the monitor's state is active, that box's target action runs when it is a
 * ShakeBox; otherwise Unit is emitted on shakeEvents.
 */
package com.calreren.sdk.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.List;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.box.Scene;
import com.calreren.sdk.box.ShakeBox;
import com.calreren.sdk.box.params.JGOBoxType;
import com.calreren.sdk.infra.MenuHandler;

import java.util.Iterator;

public final class ShakeSensorListener implements SensorEventListener {
    public final ShakeDetector shakeDetector;

    public ShakeSensorListener(ShakeDetector shakeDetector) {
        this.shakeDetector = shakeDetector;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Null events and readings from any other sensor are ignored.
        if (event != null) {
            Sensor sensor = event.sensor;
            if (sensor != null && sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float[] values = event.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                ShakeDetector detector = this.shakeDetector;
                detector.previousMagnitude = detector.currentMagnitude;
                detector.currentMagnitude = (float) Math.sqrt(x * x + y * y + z * z);
                float delta = detector.currentMagnitude - detector.previousMagnitude;
                // Older changes decay by 0.9 per reading and opposite changes cancel; deltas of 5,
                // 5, 5 from 0 give 5, 9.5, 13.55, triggering on the third.
                detector.smoothedDelta = (detector.smoothedDelta * 0.9f) + delta;
                if (Math.abs(detector.smoothedDelta) >= 12.0f) {
                    // smoothedDelta is not reset, so readings within 2000 ms of the last shake are
                    // simply ignored.
                    if (System.currentTimeMillis() - detector.lastShakeTime >= 2000L) {
                        detector.lastShakeTime = System.currentTimeMillis();
                        MenuHandler shakeMonitor = detector.shakeMonitor;
                        Scene scene = shakeMonitor.sceneProvider.rootScene;
                        ShakeBox shakeBox = null;
                        Box root;
                        List children;
                        BoxNode shakeTarget;
                        // Find the first active shake box among the current scene's children.
                        if (scene != null && (root = scene.rootBox) != null && (children = root.getChildren()) != null) {
                            Iterator iterator = children.iterator();
                            Object found;
                            Box candidate;
                            // Stops at the first active SHAKE child; found stays null when none
                            // matches.
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                                candidate = (Box) found;
                            } while (!(candidate.getBoxType() == JGOBoxType.SHAKE && candidate.isActive()));
                            shakeTarget = (BoxNode) found;
                        } else {
                            shakeTarget = null;
                        }
                        // A matching child that is not a ShakeBox counts as no box, so the shake
                        // event is emitted instead.
                        if (shakeTarget instanceof ShakeBox) {
                            shakeBox = (ShakeBox) shakeTarget;
                        }
                        // The cooldown was already restarted above, even when the state is
                        // inactive and nothing is delivered.
                        if (shakeMonitor.state.isActive()) {
                            if (shakeBox != null) {
                                ActionParams action = shakeBox.getTarget();
                                if (action != null) {
                                    action.invoke(shakeBox);
                                }
                            } else {
                                shakeMonitor.shakeEvents.emit(kotlin.Unit.INSTANCE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
