/*
 * Sets one attribute on a target box when run. perform calls the value provider for target,
 * property and value, and writes only when the target exists and is not disposed, the property is
 * not NONE and the value is not null. A null target is logged at debug level, and the other skips
 * are silent. It completes without suspending and returns Unit.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.params.JGONodeAttributeKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;

public final class SetLayerPropertyAction implements ActionPerformer {
    public static final SetLayerPropertyCompanion Companion = new SetLayerPropertyCompanion();
    public final Box box;
    public final Function0 valueProvider;

    public SetLayerPropertyAction(Box box, Function0 valueProvider) {
        this.box = box;
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        SetLayerPropertyParams params = (SetLayerPropertyParams) this.valueProvider.invoke();
        Box targetBox = params.targetBox;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (targetBox == null) {
            context.logger.debug("JGOADSetLayerProperty", null, JGOADSetLayerPropertyBoxNullMessage.INSTANCE);
            return unit;
        }
        if (!targetBox.isDisposed()) {
            JGONodeAttributeKey key = JGONodeAttributeKey.NONE;
            JGONodeAttributeKey property = params.property;
            if (property != key) {
                Object value = params.value;
                if (value != null) {
                    targetBox.setAttribute(property, value);
                }
            }
        }
        return unit;
    }

    @Override
    public final String toString() {
        // Calls the provider again, so the printed target and value are those current at print
        // time.
        SetLayerPropertyParams params = (SetLayerPropertyParams) valueProvider.invoke();
        return "SET_LAYER_PROPERTY>triggerBox=" + box + ",targetBox=" + params.targetBox + ",property=" + params.property + ",value=" + params.value;
    }

    /**
     * The null checks run only after the provider has been built, because the delegating
     * constructor call must come first.
     */
    public SetLayerPropertyAction(Box box, Box targetBox, String propertyName, Object value) {
        this(box, new JGOADSetLayerPropertyTargetParamsProvider(targetBox, propertyName, value));
        Intrinsics.checkNotNull(box, "box");
        Intrinsics.checkNotNull(targetBox, "targetBox");
    }
}
