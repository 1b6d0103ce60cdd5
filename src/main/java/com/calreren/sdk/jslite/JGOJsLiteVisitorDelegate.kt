package com.calreren.sdk.jslite

internal class JGOJsLiteVisitorDelegate {
    /**
     * This enum is private, so only this class can use these additive operator kinds.
     */
    private enum class AdditiveExpression {
        ADD,
        SUBTRACT
    }
}
