/*
 * Defers visiting the ternary's second BaseRuleContext child (zero-based index 1) until invoked.
 */
package com.calreren.sdk.jslite

internal class TernaryFirstValue(
    private val visitor: EvaluatingVisitor,
    private val ctx: TernaryExpressionContext
) : () -> Any? {
    override operator fun invoke(): Any? =
        visitor.visit(ctx.getRuleContext(BaseRuleContext::class.java, 1))
}
