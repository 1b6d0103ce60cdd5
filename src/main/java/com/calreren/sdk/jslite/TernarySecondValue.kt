/*
 * Defers visiting the ternary's third BaseRuleContext child (zero-based index 2) until invoked.
 */
package com.calreren.sdk.jslite

internal class TernarySecondValue(
    private val visitor: EvaluatingVisitor,
    private val ctx: TernaryExpressionContext
) : () -> Any? {
    override operator fun invoke(): Any? =
        visitor.visit(ctx.getRuleContext(BaseRuleContext::class.java, 2))
}
