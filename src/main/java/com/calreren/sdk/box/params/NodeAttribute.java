/*
 * Holds one keyed attribute of a node, which is either a constant or an expression evaluated on
 * demand, with the last result cached alongside a dirty flag. Reads go through getValue, which
 * uses the requested mode and the flag to decide whether to run evalExpression. evalExpression
 * guards against cycles with the parse context's evaluation stack of (node, key) pairs, and
 * evaluate records the attribute being computed as an observer of this one. Writes go through the
 * static updateValue, which converts the value, stores it only when it differs, and may notify the
 * node.
 */
package com.calreren.sdk.box.params;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.box.MonitorValueBox;
import com.calreren.sdk.monitor.Variable;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;
import com.calreren.sdk.util.JGOUtils;
import java.util.Collection;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class NodeAttribute implements Evaluable {
    public static final NodeAttributeCompanion Companion = new NodeAttributeCompanion();
    /**
     * Set whenever a new value is stored or an override-free evaluation is cached. With
     * EVAL_IF_NEEDED, evaluation runs only while this flag is false.
     */
    public boolean dirty;
    public final BoxNode node;

    /**
     * Holds the value itself when expression is null; otherwise it holds the last stored or cached
     * result.
     */
    public Object cachedValue;

    public final AttributeValue expression;

    public final JGONodeAttributeKey key;

    public final ValueType valueType;

    public NodeAttribute(BoxNode node0,JGONodeAttributeKey key0, ValueType valueType0, AttributeValue exp0, Object cachedValue0)
    {
        node = node0;
        key = key0;
        valueType = valueType0;
        expression = exp0;
        cachedValue = cachedValue0;
    }


    /**
     * Bit 2 of mask forces notify on and bit 4 forces setDirty off, so setValue's mask 6 always
     * notifies with checkDirty false, while mask 0 keeps the caller's flags. The value is first
     * converted through the attribute's type. A value deep-equal to the cache changes nothing and
     * sends no notice.
     */
    public static void updateValue(NodeAttribute attr, Object value, boolean notify, boolean setDirty, int mask)
    {
        if ((mask & 2) != 0)
            notify = true;


        if ((mask & 4) != 0) {
            setDirty = false;
        }

        Object newValue = ValueTypes.convertValue(attr.valueType, value, attr.node.getIdGenerator());
        if (!JGOUtils.deepEquals(attr.cachedValue, newValue)) {
            attr.cachedValue = newValue;
            attr.dirty = true;
            if (notify)
                attr.notifyChanged(setDirty);
        }
    }

    @Override
    public final Object evaluate(ParseContext parseContext) {
        Object result;
        ParseContext pc = parseContext;
        result = getValue(JGONodeAttributeGetValueType.EVAL_IF_NEEDED, pc);
        // Only inside a running evaluation, and only for a key other than NONE, the node and key
        // currently being evaluated are registered on this node as observers of this attribute's
        // key.
        if (!((Collection) pc.evaluationStack).isEmpty()) {
            JGONodeAttributeKey jGONodeAttributeKey = JGONodeAttributeKey.NONE;
            if (key != jGONodeAttributeKey) {
                BoxNode boxNode = pc.currentNode();
                JGONodeAttributeKey jGONodeAttributeKey2 = pc.currentKey();
                node.addObserver(key, boxNode, jGONodeAttributeKey2);
            }
        }

        return result;
    }

    public final Object evalExpression(ParseContext parseContext) {
        Object nodeNestedContext;
        ParseContext pc = parseContext;
        AttributeValue attrVal = expression;
        if (attrVal == null) {
            nodeNestedContext = cachedValue;
        } else {
            BoxNode node0 = node;
            Pair k;
            JGONodeAttributeKey key0;
            key0 = key;
            // The (node, key) pair identifies this attribute on the evaluation stack. If the pair
            // is already there, the expression depends on itself; otherwise a context with the
            // pair appended to its stack is pushed for the nested evaluation.
            k = new Pair(node0, key0);

            // A cyclic reference to this attribute falls back to the type's default value.
            ParseContext pc2 = pc.evaluationStack.contains(k) ? null : ParseContext.push(pc, CollectionsKt.plus((Collection)pc.evaluationStack, (Object)k), null,2);
            if (pc2 == null) {
                // The recursion is logged with this attribute and the original context before the
                // default is used; getValue may still cache that default.
                node0.getEnvironment().logger.error("JGONodeAttribute", null, new JGONodeAttributeRecursionMessage(this, pc));
                nodeNestedContext = valueType.getDefaultValue();
            } else {
                // The expression's raw result goes through valueType.parseResult with the nested
                // context, so the returned value comes from the type's own parsing.
                nodeNestedContext = valueType.parseResult(attrVal.evaluate(node0, this, pc2), node0.getIdGenerator(), pc2);
            }
        }
        return nodeNestedContext;
    }

    /**
     * The argument-less evaluate, getValue and value all come here, using ParseContext.DEFAULT and
     * bypassing evaluate(ParseContext), so they register no observers.
     */
    public final Object evaluateIfNeeded() {
        return getValue(JGONodeAttributeGetValueType.EVAL_IF_NEEDED, ParseContext.DEFAULT);
    }

    public final Object getValue(JGONodeAttributeGetValueType type, ParseContext parseContext) {
        boolean evaluate;
        // CACHED_VALUE never evaluates and EVAL always does; EVAL_IF_NEEDED evaluates only while
        // dirty is false.
        switch (type) {
            case CACHED_VALUE:
                evaluate = false;
                break;
            case EVAL_IF_NEEDED:
                evaluate = !dirty;
                break;
            case EVAL:
                evaluate = true;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        
        Object result;
        if (evaluate) {
            result = evalExpression(parseContext);
            // Only results computed without overrides are cached.
            if (parseContext.overrides.isEmpty()) {
                // Caching sets dirty, so later EVAL_IF_NEEDED reads return this result without
                // evaluating again.
                cachedValue = result;
                dirty = true;
            }
        } else
            result = cachedValue;
        
        return result;
    }

    /**
     * An attribute without an expression is a constant; its value lives only in cachedValue.
     */
    public final boolean isConstant() { return expression == null; }

    public final ValueType getType() {
        return valueType;
    }

    /**
     * The last value, without evaluating.
     */
    public final Object currentValue() {
        return cachedValue;
    }

    public final Object evaluate() {
        return evaluateIfNeeded();
    }

    public final Object getValue() {
        return evaluateIfNeeded();
    }

    public final Object value() {
        return evaluateIfNeeded();
    }

    /**
     * The definition's expression, or null for a constant attribute.
     */
    public final AttributeValue getParsed() {
        return expression;
    }

    /**
     * A value entered in the view: stored and announced.
     */
    public final void setInput(Object value) {
        setValueAndNotify(value);
    }

    public final void updateValue(Object value, boolean notify) {
        updateValue(this, value, notify, false, 0);
    }

    /**
     * Like evaluate, for callers that read the value as text.
     */
    public final String resolve(ParseContext parseContext) {
        // Goes through evaluate, so this read also registers observers. A null value yields null
        // rather than the text "null".
        Object value = evaluate(parseContext);
        return value != null ? value.toString() : null;
    }

    public final void notifyChanged(boolean checkDirty)
    {
        // Once the node is destroyed, change notices are dropped.
        if (node.destroyed)
            return;


        node.onAttributeChanged(key, checkDirty);
    }

    public final void setValue(Object value)
    {
        updateValue(this, value, false, false, 6);
    }

    public final void setValueAndNotify(Object newValue)
    {


        // Passing null means restoring the value from the expression. A constant has no
        // expression, so it only announces a change with checkDirty false and keeps its value;
        // otherwise the expression is evaluated with the default context.
        if (isConstant() && newValue == null) {
            notifyChanged(false);
            return;
        }
        Object result = newValue == null ? evalExpression(ParseContext.DEFAULT) : newValue;
        BoxNode node0 = node;
        IdGenerator idGenerator = node0.getIdGenerator();
        // The value is converted here and again inside updateValue. setValue's mask 6 then forces
        // a notice whenever the value differs.
        setValue(ValueTypes.convertValue(valueType, result, idGenerator));
    }

    @Override
    public final String toString() {
        // The text form is owner.key, where the owner is the box id for a Box, the variable name
        // for a Variable, or the owner box's id for a MonitorValueBox. Any other node type throws
        // IllegalArgumentException.
        String name = key.getJsonName();
        BoxNode node0 = node;
        Box box = node0 instanceof Box ? (Box) node0 : null;
        if (box != null) {
            return (box.id) + "." + name;
        } else {
            Variable variable = node0 instanceof Variable ? (Variable) node0 : null;
            if (variable != null) {
                return (variable.name) + "." + name;
            } else {
                MonitorValueBox monitorValueBox = node0 instanceof MonitorValueBox ? (MonitorValueBox) node0 : null;
                if (monitorValueBox != null) {
                    return (monitorValueBox.getOwnerBox().id) + "." + name;
                }

                throw new IllegalArgumentException();
            }
        }
    }

}
