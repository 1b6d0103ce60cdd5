/*
 * Callable made from parameter names and a body node. Each call layers the arguments, bound by
 * position, over the variables the visitor holds at that moment, then evaluates the body in a new
 * EvaluatingVisitor that shares the same interpreter.
 */
package com.calreren.sdk.jslite;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.calreren.sdk.parsers.ParseContext;
import kotlin.Pair;

public final class ParameterizedJsCallable implements JsCallable {
    public final EvaluatingVisitor visitor;
    public final List parameterNames;
    /**
     * Visited afresh on every call, so nothing from an earlier call is reused.
     */
    public final BaseRuleContext body;

    public ParameterizedJsCallable(EvaluatingVisitor visitor, ArrayList parameterNames, BaseRuleContext body) {
        this.visitor = visitor;
        this.parameterNames = parameterNames;
        this.body = body;
    }

    // Binds each parameter name to its argument (or null) in a new scope over the captured locals.
    @Override
    public final Object call(ParseContext context, List args) {
        JsLocals locals = visitor.locals;
        Iterable names = (Iterable) parameterNames;
        ArrayList paramPairs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(names, 10));
        int index = 0;
        for (Object name : names) {
            String paramName = (String) name;
            // Missing arguments bind to null and extra ones are ignored, so names (a,b) with args
            // [1] give a=1 and b=null.
            Object arg = kotlin.collections.CollectionsKt.getOrNull(args, index);
            paramPairs.add(new Pair(paramName, arg));
            index++;
        }
        // toMap keeps the last pair for a repeated name, so with parameters (a,a) the second
        // argument wins.
        Map paramMap = kotlin.collections.MapsKt.toMap(paramPairs);
        // Parameters override captured variables of the same name; plus returns a new map, so the
        // visitor's own variables are left as they were.
        Map variables = kotlin.collections.MapsKt.plus(locals.variables, paramMap);
        JsLocals childLocals = new JsLocals(variables);
        EvaluatingVisitor evaluator = new EvaluatingVisitor(visitor.interpreter, childLocals);
        return evaluator.visit(body);
    }
}
