package app.util;

/**
 * The parser an ExpressionResolver holds; JsLiteParser is the one in use.
 */
public interface ExpressionParser {
}
