/*
 * Labelled alternative of JsLabeledRuleContext that takes the place of a generic context by
 * copying its fields. It is evaluated by visiting its children, and its listener hooks are empty.
 */
package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class WrappedRuleContext extends JsLabeledRuleContext
{
    public WrappedRuleContext(JsLabeledRuleContext labeledRuleContext)
    {
        // copyFrom takes over the parent and the start and stop tokens of the context being
        // replaced.
        copyFrom(labeledRuleContext);
    }

    @Override
    public final Object accept(ParseTreeVisitor visitor)
    {
        // Both branches visit all children; the cast only routes the call through
        // JsLiteBaseVisitor's version.
        if (visitor instanceof JsLiteBaseVisitor)
        {
            return ((JsLiteBaseVisitor)visitor).visitChildren(this);
        }
        return visitor.visitChildren(this);
    }

    /**
     * Left empty, along with exitRule, so tree listeners get no callback for this node.
     */
    @Override
    public final void enterRule(ParseTreeListener listener)
    {
    }

    @Override
    public final void exitRule(ParseTreeListener listener)
    {
    }
}
