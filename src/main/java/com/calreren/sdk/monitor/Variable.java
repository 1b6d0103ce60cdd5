/*
 * A named, typed variable node in a box tree. Its current value lives in a NodeAttribute keyed
 * VARIABLE_LASTVALUE: evaluate reads that attribute and converts it through the ValueType, while
 * update writes the attribute, mirrors the value into the context's SensorMonitor, can stamp
 * lastUpdated, and then notifies the context listener. lastValue and lastUpdated are longs saved
 * to separate monitor stores under the property code and the variable key. Equality and hashing
 * use the name ignoring case, the source and the value type.
 */
package com.calreren.sdk.monitor;

import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.box.PreferenceStore;
import com.calreren.sdk.box.VariableKey;
import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.ValueTypes;
import com.calreren.sdk.infra.SensorMonitor;
import com.calreren.sdk.persistent.PropertyStore;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.property.PropertyCode;
import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.network.models.ExpressionEntry;

public final class Variable extends BoxNode {
    public final String name;
    public final JGOVariableSource source;
    /**
     * The constructor does not null-check this, and equals and hashCode both accept null.
     */
    public final ValueType valueType;
    public final VariableKey key;
    public final JGOVariableScope scope;
    public final VariableContext context;
    public final PropertyCode property;
    public final NodeAttribute attribute;
    public final boolean persist;

    public long lastValue;
    public long lastUpdated;
    /**
     * Cleared every time setLastUpdated runs.
     */
    public boolean dirty;

    public static final VariableCompanion Companion = new VariableCompanion();


    /**
     * Example: with i = 0xC0 the passed lastValue and lastUpdated are ignored and both become 0,
     * while persist keeps the passed value; with i = 0x400 only persist is forced to true.
     */
    public Variable(String name, JGOVariableSource source, ValueType valueType, VariableKey key, JGOVariableScope scope, Object value, long lastValue, long lastUpdated, VariableContext context, PropertyCode property, boolean persist, int i) {
        super();
        // Bits of the mask select default values for omitted arguments
        if ((i & 0x40) != 0) lastValue = 0;
        if ((i & 0x80) != 0) lastUpdated = 0;
        if ((i & 0x400) != 0) persist = true;

        // valueType and scope are not checked, so either may be null here.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(property, "property");

        this.name = name;
        this.source = source;
        this.valueType = valueType;
        this.key = key;
        this.scope = scope;

        this.context = context;
        this.property = property;
        this.persist = persist;

        // The starting value goes through ValueTypes.convertValue with this node's
        // environment. getEnvironment runs during construction, so it sees only what the BoxNode
        // constructor has set.
        this.attribute = new NodeAttribute(
                this, 
                JGONodeAttributeKey.VARIABLE_LASTVALUE, 
                coil.a_2.n, 
                null, 
                ValueTypes.convertValue(coil.a_2.n, value, getEnvironment().typeConverter)
        );

        // These are assigned after the attribute is built, so building the attribute cannot see
        // them.
        this.lastValue = lastValue;
        this.lastUpdated = lastUpdated;
    }

    public final boolean isDirty() {
        return dirty;
    }

    @Override
    public final PreferenceStore getNodeContext() {
        return context.nodeContext;
    }

    public final Object evaluateDefault() {
        ParseContext.Companion.getClass();
        return evaluate(ParseContext.DEFAULT);
    }

    /**
     * Records an access to VARIABLE_LASTUPDATED with the parse context's observer and scope before
     * returning the field.
     */
    public final long refreshLastUpdated(ParseContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        trackAccess(JGONodeAttributeKey.VARIABLE_LASTUPDATED, context.getObserver(), context.getScope());
        return this.lastUpdated;
    }

    /**
     * The stored value is converted on every read, so a NumberVariableType turns a stored "42"
     * into a number; convert receives this node's VariableContext, not the ParseContext parameter.
     */
    public final Object evaluate(ParseContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object value = attribute.evaluate(context);
        return valueType.convert(value, this.context);
    }

    /**
     * When the context has a SensorMonitor, the same number is written to its store under the
     * property code and variable key; otherwise it stays only in memory. Unlike setLastUpdated, no
     * change is marked.
     */
    public final void setLastValue(long j) {
        this.lastValue = j;
        Object obj = this.context.store;
        if (obj != null) {
            SensorMonitor SensorMonitor = (SensorMonitor) obj;
            PropertyCode expressionCode = this.property;
            Intrinsics.checkNotNullParameter(expressionCode, "property");
            VariableKey varId = this.key;
            Intrinsics.checkNotNullParameter(varId, "key");

            PropertyStore propertyStore = SensorMonitor.store;
            Long l1 = j;

            propertyStore.set(expressionCode, varId.key, l1);
        }
    }

    /**
     * Writes to timestampStore rather than store, clears dirty, and then marks
     * VARIABLE_LASTUPDATED changed so readers registered by refreshLastUpdated can see the new
     * time.
     */
    public final void setLastUpdated(long j) {
        this.lastUpdated = j;
        this.dirty = false;
        Object obj = this.context.store;
        if (obj != null) {
            SensorMonitor SensorMonitor = (SensorMonitor) obj;
            PropertyCode expressionCode = this.property;
            Intrinsics.checkNotNullParameter(expressionCode, "property");
            VariableKey varId = this.key;
            Intrinsics.checkNotNullParameter(varId, "key");

            PropertyStore propertyStore = SensorMonitor.timestampStore;
            Long l1 = j;

            propertyStore.set(expressionCode, varId.key, l1);
        }

        markChanged(JGONodeAttributeKey.VARIABLE_LASTUPDATED, false);
    }

    /**
     * Runs in a fixed order: the attribute, then the monitor's valueStore, then the timestamp,
     * then the listener, so the listener sees both the new value and the new lastUpdated. The
     * persist parameter shadows the field, so the field does not decide whether the timestamp
     * moves.
     */
    public final void update(Object value, boolean validate, boolean persist) {
        NodeAttribute.updateValue(this.attribute, value, validate, false, 4);

        VariableContext context = this.context;
        Object obj = context.store;
        if (obj != null) {
            ExpressionEntry expressionEntry = new ExpressionEntry(value);
            SensorMonitor SensorMonitor = (SensorMonitor) obj;
            PropertyCode expressionCode = this.property;
            Intrinsics.checkNotNullParameter(expressionCode, "property");
            VariableKey varId = this.key;
            Intrinsics.checkNotNullParameter(varId, "key");

            SensorMonitor.valueStore.set(expressionCode, varId.key, expressionEntry);
        }

        if (persist) {
            ((coil.a_2) context.timeSource).getClass();
            // The stamp is taken from the system clock in milliseconds.
            setLastUpdated(System.currentTimeMillis());
        }

        context.listener.invoke(this);
    }

    @Override
    public final boolean equals(Object other) {
        // Names compare ignoring case, so "Speed" equals "SPEED" when source and value type also
        // match; scope, key and current value are ignored.
        if (this == other) return true;
        if (!(other instanceof Variable)) return false;
        Variable v = (Variable) other;

        String str = this.name;
        String str2 = v.name;

        if (!kotlin.text.StringsKt.equals(str, str2, true)) return false;
        if (this.source != v.source) return false;

        ValueType varType = this.valueType;
        ValueType varType2 = v.valueType;

        return Intrinsics.areEqual(varType, varType2);
    }

    @Override
    public final int hashCode() {
        // Each character is folded to upper case and then lower case, so names that equals treats
        // as equal hash alike; for example "Ab" and "aB" both hash as "ab".
        int h = 0;
        for (int idx = 0; idx < this.name.length(); idx++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(this.name.charAt(idx)));
        }
        h = 31 * h + (this.source != null ? this.source.hashCode() : 0);
        return 31 * h + (this.valueType != null ? this.valueType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.name;
        JGOVariableSource source = this.source;
        JGOVariableScope varScope = this.scope;
        VariableKey key = this.key;
        ValueType varType = this.valueType;

        StringBuilder sb = new StringBuilder("variable(name=");
        sb.append(str).append(", source=").append(source).append(", scope=").append(varScope);
        sb.append(", key=").append(key).append(", type=").append(varType).append(")");
        return sb.toString();
    }
}
