/*
 * ANTLR parse-tree node for rule index 8 that only passes traversal on to its children.
 */
package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class JsRuleContext8 extends ParserRuleContext {
    /**
     * Both paths call visitChildren, so no visit method specific to rule 8 is ever invoked.
     */
    @Override
    public final Object accept(ParseTreeVisitor parseTreeVisitor) {
        if (parseTreeVisitor instanceof JsLiteBaseVisitor) {
            return ((JsLiteBaseVisitor) parseTreeVisitor).visitChildren(this);
        }
        return parseTreeVisitor.visitChildren(this);
    }

    /**
     * No listener callback fires on entry, and exitRule below is empty too.
     */
    @Override
    public final void enterRule(ParseTreeListener parseTreeListener) {
    }

    @Override
    public final void exitRule(ParseTreeListener parseTreeListener) {
    }

    @Override
    public final int getRuleIndex() {
        return 8;
    }
}
