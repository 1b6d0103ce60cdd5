package com.calreren.sdk.jslite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.calreren.sdk.parsers.ParseContext;
import kotlin.Pair;

/**
 * A user-defined function: parameter names and a body that is evaluated with the defining
 * visitor's context.
 */
public final class ParameterizedJsCallable implements JsCallable {
    public final EvaluatingVisitor visitor;
    public final List parameterNames;
    public final BaseRuleContext body;

    public ParameterizedJsCallable(EvaluatingVisitor visitor, ArrayList parameterNames, BaseRuleContext body) {
        this.visitor = visitor;
        this.parameterNames = parameterNames;
        this.body = body;
    }

    // Binds each parameter name to its argument (or null) in a new scope over the captured locals.
    @Override
    public final Object call(ParseContext context, List args) {
        com.ibm.icu.text.l_2 locals = visitor.locals;
        Iterable names = (Iterable) parameterNames;
        ArrayList paramPairs = new ArrayList<>(kotlin.collections.a0_2.A1(names, 10));
        int index = 0;
        for (Object name : names) {
            String paramName = (String) name;
            // Extra arguments are ignored. A missing one binds null, so f(a, b) called with one
            // argument gets b = null.
            Object arg = kotlin.collections.s_2.r2(index, args);
            paramPairs.add(new Pair(paramName, arg));
            index++;
        }
        Map paramMap = kotlin.collections.a0_2.X1(paramPairs);
        LinkedHashMap variables = kotlin.collections.a0_2.S1(locals.a, paramMap);
        com.ibm.icu.text.l_2 childLocals = new com.ibm.icu.text.l_2(variables);
        // Each call evaluates in a fresh visitor over a new locals map, so parameter bindings do
        // not land in the caller's scope.
        EvaluatingVisitor evaluator = new EvaluatingVisitor(visitor.interpreter, childLocals);
        return evaluator.visit(body);
    }
}
