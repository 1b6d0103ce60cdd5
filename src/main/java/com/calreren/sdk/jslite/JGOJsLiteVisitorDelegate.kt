package com.calreren.sdk.jslite

internal class JGOJsLiteVisitorDelegate {
    /**
     * The additive operator kinds that ExpressionAlternativeContext switches on.
     */
    enum class AdditiveExpression {
        ADD,
        SUBTRACT
    }
}
