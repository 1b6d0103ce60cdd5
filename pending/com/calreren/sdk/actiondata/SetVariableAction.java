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

import checks.Preconditions2;
import collections.CollectionFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.coroutines.Continuation;

/**
 * Writes a value into a scene monitor's variable or into an environment variable. Some environment
 * names are refused or handled specially.
 */
public final class SetVariableAction implements ActionPerformer {
    public static final SetVariableCompanion Companion = new SetVariableCompanion();
    /**
     * ENV variables with these names are never written; perform logs an error instead.
     */
    public static final Set localeVariableNames = CollectionFactory.setOfValues(new String[]{"language_code", "country_code"});
    public final ActionParams params;
    public final ValueResolver scopeParam;
    public final ValueResolver nameParam;
    public final ValueResolver valueParam;

    public SetVariableAction(ActionParams params) {
        Preconditions2.checkNotNull(params, "params");
        this.params = params;
        // Parameter layout: 0 is the scope, 1 the name and 2 the value.
        scopeParam = params.createAction(0);
        nameParam = params.createAction(1);
        valueParam = params.createAction(2);
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        String name = CollectionFactory.stringValue(this.nameParam);
        boolean flag = true;
        // A null or empty name is logged as a warning and nothing changes.
        if ((name != null && name.length() != 0 ? 0 : 1) != 0) {
            context.logger.warn("JGOADSetVariable", null, JGOADSetVariable$perform$2.INSTANCE);
            return ka.r_2.a;
        }
        // A monitor found in the scene takes priority. Scope is consulted only when no monitor has
        // this name.
        MonitorValueBox monitor = params.box.node.scene.findMonitor(name);
        Pair pair;
        if (monitor == null) {
            JGOADSetVariable$JsVariableScope scope = resolveScope();
            switch (scope) {
                // Scene scope without a matching monitor cannot create a variable, so the action
                // warns and stops.
                case SCENE:
                    context.logger.warn("JGOADSetVariable", null, new JGOADSetVariable$perform$3(this, name));
                    return ka.r_2.a;
                case ENV:
                    {
                        // An environment variable missing here is created with string type.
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
        Object value = valueParam.resolve(coil.a_2.n);
        if (value != null) {
            if (Preconditions2.areEqual(valueType, ObjectVariableType.INSTANCE)) {
                IdGenerator typeConverter = context.typeConverter;
                typeConverter.getClass();
                // Object variables hold a map or list; strings are parsed as JSON, other values read as a sequence.
                if (!(value instanceof Map) ? !(value instanceof List) : !flag) {
                    if (value instanceof String) {
                        try {
                            JsonUtils jsonUtils = IdGenerator.Companion;
                            String jsonText = (String) value;
                            jsonUtils.getClass();
                            value = JsonUtils.parseJson(jsonText);
                        } catch (RuntimeException ex) {
                            // Text that fails to parse is reported and replaced with null.
                            // Execution continues, and the null value is still written below.
                            typeConverter.reportConversionError(value, "map or list", ex);
                            value = null;
                        }
                    } else {
                        kotlin.sequences.j_2 sequence = coil.a_2.T(value);
                        if (sequence != null) {
                            value = kotlin.sequences.q_2.K1(sequence);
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
        // Variables that do not persist are refused with an error before any write.
        if (!variable.persist) {
            context.logger.error("JGOADSetVariable", null, new JGOADSetVariable$perform$6(variable));
            return ka.r_2.a;
        }
        if (variable.source == JGOVariableSource.ENV) {
            if (localeVariableNames.contains(name)) {
                context.logger.error("JGOADSetVariable", null, new JGOADSetVariable$perform$7(variable));
                return ka.r_2.a;
            }
            // The "locale" variable is never stored through the monitor. It only switches the
            // locale, and a null value leaves everything unchanged.
            if (Preconditions2.areEqual(variable.name, "locale")) {
                if (value != null) {
                    ContextProvider localeSettings = context.localeSettings;
                    String tag = value.toString();
                    // Holding the lock makes the supported-tag check and setLocale one step for
                    // other code that locks the same object. An unsupported tag is ignored without
                    // a log entry.
                    synchronized (localeSettings) {
                        Preconditions2.checkNotNull(tag, "tag");
                        if (localeSettings.supportedTags.contains(tag)) {
                            localeSettings.setLocale(tag);
                        }
                    }
                }
                return ka.r_2.a;
            }
        }
        context.variableMonitor.setValue(variable, valueType, value);
        return ka.r_2.a;
    }

    /**
     * "env" or "environment" selects ENV. Any other scope value selects SCENE.
     */
    public final JGOADSetVariable$JsVariableScope resolveScope() {
        JsVariableScopeCompanion companion = JGOADSetVariable$JsVariableScope.Companion;
        String scopeName = CollectionFactory.stringValue(scopeParam);
        companion.getClass();
        return kotlin.text.n_2.U1("env", scopeName, true) ? JGOADSetVariable$JsVariableScope.ENV
                : kotlin.text.n_2.U1("environment", scopeName, true) ? JGOADSetVariable$JsVariableScope.ENV
                : JGOADSetVariable$JsVariableScope.SCENE;
    }

    @Override
    public final String toString() {
        // Resolves all three parameters again each time it is called.
        return "SET_VARIABLE>mVarName=" + CollectionFactory.stringValue(nameParam) + ",mValue=" + CollectionFactory.stringValue(valueParam) + ",mScope=" + resolveScope();
    }
}
