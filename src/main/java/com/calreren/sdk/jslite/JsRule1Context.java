/*
 * Parse-tree node for rule index 1 of the jslite grammar, with no fields of its own; it ignores
 * listener enter and exit events, and visitors just walk its children.
 */
package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class JsRule1Context extends ParserRuleContext {
    @Override
    public final Object accept(ParseTreeVisitor visitor) {
        // Both branches call visitChildren, so even a JsLiteBaseVisitor has no rule-specific hook
        // for this node.
        if (visitor instanceof JsLiteBaseVisitor) {
            return ((JsLiteBaseVisitor) visitor).visitChildren(this);
        }

        return visitor.visitChildren(this);
    }
    @Override
    public final void enterRule(ParseTreeListener listener) {
    }
    @Override
    public final void exitRule(ParseTreeListener listener) {
    }

    @Override
    public final int getRuleIndex() {
        return 1;
    }
}
