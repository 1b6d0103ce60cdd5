/*
 * Writes a value into a named variable. The variable comes from a scene monitor or, for the env
 * scope, the variable repository. The value is converted when the variable's type is
 * ObjectVariableType and stored through the variable monitor. Variables whose persist flag is
 * false, the two locale-part names, and the locale variable are each stopped before that store;
 * locale values go to the locale settings instead. The three argument resolvers are made once in
 * the constructor and read again on each perform and toString.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.MonitorValueBox;
import com.calreren.sdk.monitor.ObjectVariableType;
import com.calreren.sdk.monitor.StringVariableType;
import com.calreren.sdk.monitor.ValueType;
import com.calreren.sdk.monitor.Variable;
import com.calreren.sdk.monitor.JGOVariableSource;
import com.calreren.sdk.infra.ContextProvider;
import com.calreren.sdk.util.IdGenerator;
import com.calreren.sdk.util.JsonUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.coroutines.Continuation;

public final class SetVariableAction implements ActionPerformer {
    public static final SetVariableCompanion Companion = new SetVariableCompanion();
    /**
     * Env variables with these names are refused with an error instead of being written.
     */
    public static final Set localeVariableNames = SetsKt.setOf(new String[]{"language_code", "country_code"});
    public final ActionParams params;
    public final ValueResolver scopeParam;
    public final ValueResolver nameParam;
    public final ValueResolver valueParam;

    public SetVariableAction(ActionParams params) {
        Intrinsics.checkNotNull(params, "params");
        this.params = params;
        // Argument positions are fixed: 0 is the scope, 1 the name and 2 the value.
        scopeParam = params.createAction(0);
        nameParam = params.createAction(1);
        valueParam = params.createAction(2);
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        String name = CollectionFactory.asString(this.nameParam);
        boolean flag = true;
        // Stops with a warning when the name is null or empty, before any lookup or write.
        if ((name != null && name.length() != 0 ? 0 : 1) != 0) {
            context.logger.warn("JGOADSetVariable", null, JGOADSetVariableNameRequiredMessage.INSTANCE);
            return kotlin.Unit.INSTANCE;
        }
        // A monitor found in the scene takes precedence, and the scope argument is read only when
        // there is none.
        MonitorValueBox monitor = params.box.node.scene.findMonitor(name);
        Pair pair;
        if (monitor == null) {
            JGOADSetVariableJsVariableScope scope = resolveScope();
            switch (scope) {
                // Scene scope never creates a variable: with no monitor the action only warns.
                case SCENE:
                    context.logger.warn("JGOADSetVariable", null, new JGOADSetVariableSceneMissingVariableMessage(this, name));
                    return kotlin.Unit.INSTANCE;
                case ENV:
                    {
                        // A variable created here gets the string type, so the object conversion
                        // below does not apply to it.
                        Variable variable = context.variableRepository.getOrCreate(name, StringVariableType.INSTANCE, null, true);
                        ValueType valueType = variable.valueType;
                        pair = new Pair<>(variable, valueType);
                        break;
                    }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            Variable monitorVariable = monitor.variable;
            ValueType monitorType = monitor.valueType;
            pair = new Pair<>(monitorVariable, monitorType);
        }
        Variable variable = (Variable) pair.component1();
        ValueType valueType = (ValueType) pair.component2();
        Object value = CollectionFactory.asExpressionEntry(valueParam);
        if (value != null) {
            if (Intrinsics.areEqual(valueType, ObjectVariableType.INSTANCE)) {
                IdGenerator typeConverter = context.typeConverter;
                typeConverter.getClass();
                // Object variables hold a map or list; strings are parsed as JSON, other values read as a sequence.
                if (!(value instanceof Map) ? !(value instanceof List) : !flag) {
                    if (value instanceof String) {
                        try {
                            JsonUtils jsonUtils = JsonUtils.INSTANCE;
                            String jsonText = (String) value;
                            jsonUtils.getClass();
                            value = jsonUtils.parseJson(jsonText);
                        } catch (RuntimeException ex) {
                            // A RuntimeException from parsing is reported as a map-or-list
                            // conversion error, and the null value is still stored by the write
                            // below.
                            typeConverter.reportConversionError(value, "map or list", ex);
                            value = null;
                        }
                    } else {
                        Sequence sequence = coil.a_2.T(value);
                        // A non-null sequence is copied into a list, while a null one is reported
                        // and the value becomes null.
                        if (sequence != null) {
                            value = SequencesKt.toList(sequence);
                        } else {
                            typeConverter.reportConversionError(value, "map or list", null);
                            value = null;
                        }
                    }
                }
            }
        } else {
            value = null;
        }
        // This check runs after conversion, so a conversion error can be reported even when the
        // write is then refused.
        if (!variable.persist) {
            context.logger.error("JGOADSetVariable", null, new JGOADSetVariableLockedMessage(variable));
            return kotlin.Unit.INSTANCE;
        }
        if (variable.source == JGOVariableSource.ENV) {
            if (localeVariableNames.contains(name)) {
                context.logger.error("JGOADSetVariable", null, new JGOADSetVariableLockedMessageSecond(variable));
                return kotlin.Unit.INSTANCE;
            }
            // The locale variable is never written through the monitor. A non-null value is
            // applied only if its string form is a supported tag, and any other value is dropped
            // silently.
            if (Intrinsics.areEqual(variable.name, "locale")) {
                if (value != null) {
                    ContextProvider localeSettings = context.localeSettings;
                    String tag = value.toString();
                    synchronized (localeSettings) {
                        Intrinsics.checkNotNull(tag, "tag");
                        if (localeSettings.supportedTags.contains(tag)) {
                            localeSettings.setLocale(tag);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // Reached only after every check above has passed.
        context.variableMonitor.setValue(variable, valueType, value);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * "env" or "environment" in any case gives ENV and anything else, including null, gives SCENE;
     * "Environment" is ENV and "global" is SCENE.
     */
    public final JGOADSetVariableJsVariableScope resolveScope() {
        JGOADSetVariableJsVariableScope.Companion companion = JGOADSetVariableJsVariableScope.Companion;
        String scopeName = CollectionFactory.asString(scopeParam);
        companion.getClass();
        return StringsKt.equals("env", scopeName, true) ? JGOADSetVariableJsVariableScope.ENV
                : StringsKt.equals("environment", scopeName, true) ? JGOADSetVariableJsVariableScope.ENV
                : JGOADSetVariableJsVariableScope.SCENE;
    }

    @Override
    public final String toString() {
        // Reads all three resolvers again, so the output reflects their values at print time.
        return "SET_VARIABLE>mVarName=" + CollectionFactory.asString(nameParam) + ",mValue=" + CollectionFactory.asString(valueParam) + ",mScope=" + resolveScope();
    }
}
