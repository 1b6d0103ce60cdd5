/*
 * Assembles a complete expression pipeline from infrastructure services: it builds the
 * IdGenerator, JSON parser, lookup chain, operators and special-function lookup, then hands them
 * to an ExpressionResolver that create delegates to. The IdGenerator and operators are shared
 * between the resolver and the special-function lookup, so both use the same instances.
 */
package app.util;

import com.calreren.sdk.infra.AppSettingsSource;
import com.calreren.sdk.infra.ContextProvider;
import com.calreren.sdk.infra.IsoDateParser;
import com.calreren.sdk.infra.JGOInfraContext;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.jslite.ExpressionOperators;
import com.calreren.sdk.jslite.JGOSpecialFunctionLookup;
import com.calreren.sdk.jslite.JsBuiltinLookup;
import com.calreren.sdk.jslite.JsLookupChain;
import com.calreren.sdk.jslite.PropertyResolver;
import com.calreren.sdk.parsers.JsonParser;
import com.calreren.sdk.util.IdGenerator;

import kotlin.jvm.internal.Intrinsics;

import parser.JsLiteParser;

import java.util.Set;

public final class JsLiteFactory implements ExpressionFactory {
    public final ExpressionResolver resolver;

    public JsLiteFactory(Logger3 errorLogger, JGOInfraContext environment,
            com.calreren.sdk.infra.SceneClock jobService,
            AppSettingsSource versionProvider, JsLiteParser parser, com.calreren.sdk.monitor.Monitor particleRegistry,
            ContextProvider capabilities, PropertyResolver box) {
        Intrinsics.checkNotNullParameter(errorLogger, "logger");
        Intrinsics.checkNotNullParameter(versionProvider, "versionProvider");
        IdGenerator idGenerator = new IdGenerator(new IsoDateParser(), errorLogger);
        JsonParser jsonParser = new JsonParser(errorLogger);
        JsLookupChain jsLookupChain = new JsLookupChain(new JsBuiltinLookup(environment, capabilities));
        ExpressionOperators expressionOperators = new ExpressionOperators(environment, idGenerator, capabilities);
        JGOSpecialFunctionLookup specialFunctionLookup = new JGOSpecialFunctionLookup(jsLookupChain, particleRegistry, jobService, versionProvider, jsonParser, expressionOperators, environment, idGenerator, capabilities);
        // The resolver is built before the extra lookups are added, which still works because it
        // keeps the same JsLookupChain object whose resolvers set is changed below.
        this.resolver = new ExpressionResolver(parser, errorLogger, expressionOperators, jsLookupChain, idGenerator);
        Set lookups = jsLookupChain.resolvers;
        // Both the special-function lookup and the supplied box resolver join the chain's resolver
        // set, so expressions can reach them through the environment.
        lookups.add(specialFunctionLookup);
        lookups.add(box);
    }

    @Override
    public final ExpressionEvaluator create(String e3Expression) {
        return this.resolver.compile(e3Expression);
    }
}
