/*
 * Parse-tree node for a list of expressions. An EvaluatingVisitor gets back the value of each
 * child expression, in order, as a list. Any other visitor gets the default child traversal, and
 * listeners receive no enter or exit callbacks for this node.
 */
package com.calreren.sdk.jslite;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class SingleExpressionListContext extends ParserRuleContext {

    @Override
    public Object accept(ParseTreeVisitor visitor) {
        if (visitor instanceof EvaluatingVisitor) {
            // Evaluates every expression of the list in order.
            EvaluatingVisitor evaluator = (EvaluatingVisitor) visitor;
            // Only BaseRuleContext children are evaluated; children of other types, terminal
            // tokens among them, are skipped.
            List<BaseRuleContext> expressions = getRuleContexts(BaseRuleContext.class);
            ArrayList<Object> results = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(expressions, 10));
            for (BaseRuleContext expression : expressions) {
                results.add(evaluator.visit(expression));
            }
            return results;
        }
        return visitor.visitChildren(this);
    }

    @Override
    public void enterRule(ParseTreeListener listener) {
    }

    @Override
    public void exitRule(ParseTreeListener listener) {
    }

    @Override
    public int getRuleIndex() {
        return 4;
    }
}
