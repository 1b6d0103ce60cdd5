/*
 * Maps each variable scope constant's ordinal to an index, SCENE to 1 and ENV to 2, with 0 for any
 * other constant or one the loaded enum lacks.
 */
package com.calreren.sdk.actiondata;

// Switch indices for variable scope constants.
public abstract class JsVariableScopeSwitchMap {
    public static final int[] $SwitchMap$com$calreren$sdk$actiondata$JGOADSetVariable$JsVariableScope;

    static {
        int[] map = new int[JGOADSetVariableJsVariableScope.values().length];
        try {
            map[JGOADSetVariableJsVariableScope.SCENE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGOADSetVariableJsVariableScope.ENV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$actiondata$JGOADSetVariable$JsVariableScope = map;
    }
}
