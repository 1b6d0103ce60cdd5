/*
 * Parse-tree node for literals that the evaluator builds itself, with alternative choosing a list
 * (0), a key/value map (1) or a single expression. With an EvaluatingVisitor, accept visits the
 * child contexts directly and returns the built value; any other visitor just walks the children.
 */
package com.calreren.sdk.jslite

import org.antlr.v4.runtime.ParserRuleContext
import org.antlr.v4.runtime.tree.ParseTreeListener
import org.antlr.v4.runtime.tree.ParseTreeVisitor

class LiteralContext(parent: ParserRuleContext?, invokingState: Int, val alternative: Int) : ParserRuleContext(parent, invokingState) {
	override fun getRuleIndex(): Int {
		when (alternative) {
			0 -> return 11
			1 -> return 12
		}
		return 0
	}
	/**
	 * Empty, so listener-based tree walks get no enter or exit callback for this node.
	 */
	override fun enterRule(listener: ParseTreeListener) {

    }

    override fun exitRule(listener: ParseTreeListener) {

    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> accept(visitor: ParseTreeVisitor<out T>): T {
		when (alternative) {
			0 -> {
				return if (visitor is JsLiteBaseVisitor<*>) {
					val evaluator = visitor as EvaluatingVisitor
					// stays null when there is no element list
					val list: List<Argument>? = getRuleContext(JsRule2Context::class.java, 0)?.getRuleContexts(JsRule3Context::class.java)?.map {
						val arg = evaluator.visit(it.getRuleContext(BaseRuleContext::class.java, 0))
						// token 37 marks a spread element
						val spread = it.getToken(37, 0) != null
						Argument(arg, spread)
					}
					// The spread-flagged list, or null, goes to expandSpreads, and its return
					// value becomes the node's result.
					JsLiteVisitorDelegate.expandSpreads(list) as T
				} else {
					visitor.visitChildren(this)
				}
			}
			1 -> {
				return if (visitor is JsLiteBaseVisitor<*>) {
					val evaluator = visitor as EvaluatingVisitor
					val delegate = evaluator.interpreter
					val list: MutableList<Pair<Any?, Any?>> = mutableListOf()
					getRuleContext(StatementRuleContext::class.java, 0)?.getRuleContexts(JsLabeledRuleContext::class.java)?.forEach { assignment ->
						val property = assignment as WrappedRuleContext
						val param = property.getRuleContext(ParameterRuleContext::class.java, 0)
						// key: string literal (44), identifier name (43) or numeric literal
						val k = when {
							param.getToken(44, 0) != null -> JsLiteVisitorDelegate.unescapeString(param.getToken(44, 0).text)
							param.getRuleContext(JsRule16Context::class.java, 0) != null -> param.getRuleContext(JsRule16Context::class.java, 0).getToken(43, 0).toString()
							param.getRuleContext(JsRule10Context::class.java, 0) != null -> evaluator.visitNumberLiteral(param.getRuleContext(JsRule10Context::class.java, 0))
							else -> null
						}
						val v = evaluator.visit(property.getRuleContext(BaseRuleContext::class.java, 0))
						list.add(k to v)
					}
					// toMap keeps the order of first appearance but the last value for a repeated
					// key, so {a: 1, a: 2} yields a=2.
					list.toMap() as T
				} else {
					visitor.visitChildren(this)
				}
			}
			else -> {
				return if (visitor is JsLiteBaseVisitor<*>) {
					val evaluator = visitor as EvaluatingVisitor
					// Any other alternative evaluates its one expression child and returns that
					// resolved value.
					evaluator.visit(getRuleContext(BaseRuleContext::class.java, 0)) as T
				} else {
					visitor.visitChildren(this)
				}
			}
		}
	}
}
