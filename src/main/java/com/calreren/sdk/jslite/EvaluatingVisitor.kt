/*
 * Evaluates jslite parse-tree nodes into values, with the interpreter delegate doing property
 * lookup and reference resolution. Every explicit visit result passes through resolveReference,
 * and member access and number literals have their own handlers.
 */
package com.calreren.sdk.jslite

import org.antlr.v4.runtime.tree.ParseTree

internal class EvaluatingVisitor(
    @JvmField val interpreter: JsLiteVisitorDelegate,
    @JvmField val locals: JsLocals,
) : JsLiteBaseVisitor<Any?>() {
    override fun visitExpression(ctx: ExpressionAlternativeContext): Any? {
        // super.visit bypasses this class's resolveReference step, so getProperty receives the
        // operand's unresolved result.
        val obj = super.visit(ctx.operand)
        val identifier = ctx.getRuleContext(JsRule16Context::class.java, 0).getToken(43, 0).toString()
        return interpreter.getProperty(obj, identifier)
    }

    override fun visitNumberLiteral(ctx: JsRule10Context): Number? {
        // tokens: 40 decimal, 41 hexadecimal, 42 octal
        when {
            ctx.getToken(40, 0) != null -> {
                val str = ctx.getToken(40, 0).text
                return try {
                    // Text with a fraction or exponent, or too large for Long, throws here and
                    // falls back to Double: "42" gives 42L, "1.5" gives 1.5.
                    str.toLong()
                } catch (e: NumberFormatException) {
                    str.toDouble()
                }
            }
            ctx.getToken(41, 0) != null ->
                return ctx.getToken(41, 0).text.substring(2).toLong(
                    radix = 16
                )
            ctx.getToken(42, 0) != null ->
                return ctx.getToken(42, 0).text.toLong(8)
        }
        return null
    }

    override fun visit(tree: ParseTree): Any? {
        return interpreter.resolveReference(super.visit(tree))
    }
}
