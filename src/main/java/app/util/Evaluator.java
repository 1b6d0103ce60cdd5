package app.util;

/**
 * A compiled expression ready to evaluate; ExpressionEvaluator is the one in use.
 */
public interface Evaluator {
}
