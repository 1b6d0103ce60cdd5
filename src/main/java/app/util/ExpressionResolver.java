/*
 * Compiles expression text into ExpressionEvaluator objects and holds the state those evaluators
 * read back at run time: the error log, the lookup environment, the operator set and the
 * IdGenerator used as the coercion logger. create and compile give the same result, and parse
 * failures are logged to errors instead of thrown.
 */
package app.util;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.jslite.ExpressionOperators;
import com.calreren.sdk.jslite.JsLookupChain;
import com.calreren.sdk.jslite.JsMemberResolver;
import com.calreren.sdk.util.IdGenerator;

import kotlin.jvm.internal.Intrinsics;


import parser.JsLiteParser;

public final class ExpressionResolver implements ExpressionFactory {
    public final Logger3 errors;
    public final JsMemberResolver environment;
    public final ExpressionOperators functions;
    public final IdGenerator logger;
    public final ExpressionParser parser;

    /**
     * Only the error log is checked for null here, since compile writes parse failures to it.
     */
    public ExpressionResolver(JsLiteParser parser, Logger3 errorLogger, ExpressionOperators functions, JsLookupChain environment, IdGenerator logger) {
        Intrinsics.checkNotNullParameter(errorLogger, "errors");
        this.parser = parser;
        this.errors = errorLogger;
        this.functions = functions;
        this.environment = environment;
        this.logger = logger;
    }

    @Override
    public final ExpressionEvaluator create(String e3Expression) {
        return this.compile(e3Expression);
    }

    // Strips a leading "^" and surrounding whitespace; blank or unparsable input gives null.
    public final ExpressionEvaluator compile(String e3Expression) {
        if (e3Expression == null) {
            return null;
        }
        String e3Expression2 = "^";
        // Only one leading caret is removed, so "^^a" becomes "^a" before trimming.
        if (kotlin.text.StringsKt.startsWith(e3Expression, e3Expression2, false)) {
            e3Expression = e3Expression.substring(1);
            Intrinsics.checkNotNullExpressionValue(e3Expression, "this as java.lang.String).substring(startIndex)");
        }
        String trim = kotlin.text.StringsKt.trim((CharSequence) e3Expression).toString();
        if (kotlin.text.StringsKt.isBlank(trim)) {
            return null;
        }
        try {
            // The evaluator keeps this resolver, so all evaluators from it share its fields; the
            // stored parser is cast to JsLiteParser to parse.
            return new ExpressionEvaluator(this, ((JsLiteParser) this.parser).parse(trim));
        } catch (Throwable e) {
            // Any Throwable from the parser is wrapped with the trimmed source, so the log shows
            // which expression failed.
            this.errors.log(new RuntimeException(new StringBuilder("Couldn't parse {{ ").append(trim).append(" }}: ")
                    .append(e.getMessage()).toString()));
            return null;
        }
    }
}
