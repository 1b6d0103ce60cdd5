package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

import functions.ValueProvider;
import intrinsics.Preconditions2;

public final class TernaryExpressionContext extends BaseRuleContext
{
    public TernaryExpressionContext(BaseRuleContext baseRuleContext)
    {
        copyFromRule(baseRuleContext);
    }

    @Override
    public final Object accept(ParseTreeVisitor visitor)
    {
        if (visitor instanceof JsLiteBaseVisitor)
        {
            JGOJSLiteVisitor jsLiteVisitor = (JGOJSLiteVisitor)visitor;
            // The condition is the first nested expression and is always evaluated first.
            BaseRuleContext condition = getRuleContext(BaseRuleContext.class, 0);
            Preconditions2.checkNotNullExpressionValue(condition, "singleExpression(...)");
            Object cond = jsLiteVisitor.visit(condition);
            // The branches are wrapped as providers so only the chosen one is visited; the other
            // never runs.
            ValueProvider whenTrue = new JGOJSLiteVisitor$visitTernaryExpression$1(jsLiteVisitor, this);
            ValueProvider whenFalse = new JGOJSLiteVisitor$visitTernaryExpression$2(jsLiteVisitor, this);
            JsInterpreter interpreter = jsLiteVisitor.interpreter;
            // Truthiness follows the interpreter's JS operators.
            return interpreter.operators.isTruthy(cond) ? whenTrue.invoke() : whenFalse.invoke();
        }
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
