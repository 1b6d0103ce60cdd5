/*
 * Parse-tree node for rule index 13. Visitors simply walk its children, and its listener hooks do
 * nothing.
 */
package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class StatementRuleContext extends ParserRuleContext
{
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

    @Override
    public final int getRuleIndex()
    {
        return 13;
    }
}
