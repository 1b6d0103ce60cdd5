package com.calreren.sdk.actiondata;

import app.util.ExpressionEvaluator;
import app.util.ExpressionFactory;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.network.models.ExpressionEntry;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;
import java.util.Collections;
import kotlin.Pair;

/**
 * Builds action params for a box and the resolvers of their parameters.
 */
public final class ActionFactory {
    /**
     * The params of model, triggered on box for causeType. A null model gives null, so a box
     * without an action has no params.
     */
    public static ActionParams create(Box box, ActionModel model, JGOCauseType causeType) {
        if (model == null) {
            return null;
        }
        return new ActionParams(box, model, causeType, model.actionType);
    }

    /**
     * The resolver of parameter i (entry i + 1) of model. A string starting with '^' is a jslite
     * expression: it is compiled once here and evaluated on every resolve, with box as the
     * current node when there is one. Any other value, and an expression that does not compile,
     * is converted as it stands.
     */
    public static ValueResolver create(ActionModel model, int i, ExpressionFactory expressionFactory,
            IdGenerator idGenerator, Box box, boolean buildtime) {
        int index = i + 1;
        ExpressionEntry entry = index < model.entries.size() ? model.entries.get(index) : null;
        Object value = entry != null ? entry.value : null;
        if (value instanceof String && ((String) value).startsWith("^")) {
            ExpressionEvaluator expression = expressionFactory.create((String) value);
            if (expression != null) {
                ParseContext context = box != null
                        ? new ParseContext(Collections.singletonList(new Pair<>(box, JGONodeAttributeKey.NONE)))
                        : ParseContext.DEFAULT;
                return valueType -> expression.evaluate(context, valueType, buildtime);
            }
        }
        return new ObjectValueResolver(value, idGenerator);
    }
}
