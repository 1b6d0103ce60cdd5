/*
 * Runs one parsed expression against a parse context, using the error log, lookup chain and
 * operators held by the owning ExpressionResolver, then coerces the raw result to the value type
 * the caller expects.
 */
package app.util;

import com.calreren.sdk.box.params.ValueType;
import com.calreren.sdk.jslite.JGOJsLookupError;
import com.calreren.sdk.jslite.JsLiteVisitorDelegate;
import com.calreren.sdk.parsers.ParseContext;

import kotlin.jvm.internal.Intrinsics;

public final class ExpressionEvaluator implements Evaluator {
    public final ExpressionResolver resolver;
    public final ParsedExpression expression;

    public ExpressionEvaluator(ExpressionResolver expressionResolver, ParsedExpression parsedExpression) {
        this.resolver = expressionResolver;
        this.expression = parsedExpression;
    }

    // A failed evaluation is reported and coerced as null.
    public final Object evaluate(ParseContext context, ValueType expectedValueType, boolean buildtime) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(expectedValueType, "expectedValueType");
        // A new delegate per call carries this call's context and buildtime flag, while the
        // resolver's errors, environment and functions are shared by every evaluation.
        JsLiteVisitorDelegate visitorDelegate = new JsLiteVisitorDelegate(context, buildtime, this.resolver.errors, this.resolver.environment, this.resolver.functions);
        Object value;
        try {
            value = this.expression.evaluate(visitorDelegate);
        } catch (JGOJsLookupError lookupError) {
            // A lookup failure is passed to fail with its message only, while other runtime errors
            // are passed whole to reportError.
            visitorDelegate.fail(lookupError.getMessage());
            value = null;
        } catch (RuntimeException e) {
            visitorDelegate.reportError(e);
            value = null;
        }
        return expectedValueType.coerce(value, this.resolver.logger, context);
    }
}
