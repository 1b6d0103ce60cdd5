/*
 * Parse-tree node for a conditional expression. The evaluating visitor reads the condition child,
 * tests it with the interpreter's truthiness rule, and evaluates only one of the two branches.
 */
package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TernaryExpressionContext extends BaseRuleContext
{
    public TernaryExpressionContext(BaseRuleContext baseRuleContext)
    {
        // Takes over the rule fields of the generic context this labelled node replaces.
        copyFromRule(baseRuleContext);
    }

    @Override
    public final Object accept(ParseTreeVisitor visitor)
    {
        if (visitor instanceof JsLiteBaseVisitor)
        {
            EvaluatingVisitor jsLiteVisitor = (EvaluatingVisitor)visitor;
            // Index 0 picks the first BaseRuleContext child, which is the condition.
            BaseRuleContext condition = getRuleContext(BaseRuleContext.class, 0);
            Intrinsics.checkNotNullExpressionValue(condition, "singleExpression(...)");
            Object cond = jsLiteVisitor.visit(condition);
            // The branches are wrapped as deferred functions, so only the chosen branch is visited
            // and only its side effects happen.
            Function0<Object> whenTrue = new TernaryFirstValue(jsLiteVisitor, this);
            Function0<Object> whenFalse = new TernarySecondValue(jsLiteVisitor, this);
            JsLiteVisitorDelegate interpreter = jsLiteVisitor.interpreter;
            return interpreter.jsOperators.isTruthy(cond) ? whenTrue.invoke() : whenFalse.invoke();
        }
        // Other visitors walk all children without choosing a branch.
        return visitor.visitChildren(this);
    }

    @Override
    public final void enterRule(ParseTreeListener listener)
    {
    }

    @Override
    public final void exitRule(ParseTreeListener listener)
    {
    }
}
