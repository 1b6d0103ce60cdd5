/*
 * Turns expression source text into an evaluator that can be run later.
 */
package app.util;

public interface ExpressionFactory {
    ExpressionEvaluator create(String e3Expression);
}
