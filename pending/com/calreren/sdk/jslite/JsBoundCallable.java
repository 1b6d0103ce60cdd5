package com.calreren.sdk.jslite;

import com.calreren.sdk.infra.JGOLocale;
import com.calreren.sdk.infra.LocaleMatcher;
import com.calreren.sdk.infra.LocaleProvider;
import com.calreren.sdk.infra.TextFormatter;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.Distance;
import com.calreren.sdk.util.JGODistanceUnit;
import com.calreren.sdk.util.JGOTypedNumber;
import com.calreren.sdk.util.NumberFormatOptions;
import com.calreren.sdk.util.NumberFormatOptionsParser;

import java.util.List;
import java.util.Map;

/**
 * The kind selects the builtin. 0 formats a JGOTypedNumber, 1 a Distance, and any other kind a
 * plain Number. The target must have that type, or the cast fails.
 */
public final class JsBoundCallable implements JsCallable {
    public final Object target;
    public final JsBuiltinLookup owner;
    public final int kind;
    public JsBoundCallable(JsBuiltinLookup owner, Object target, int kind) {
        this.target = target;
        this.owner = owner;
        this.kind = kind;
    }
    @Override
    public final Object call(ParseContext ctx, List args) {
        Map options;
        switch (kind) {
            case 0: {
                q7.a_2.z(ctx, "$this$JGOJsCallable");
                q7.a_2.z(args, "args");
                // Argument 0 is an optional locale tag. If it is missing or null, or yields no
                // locale, the provider's current locale is used.
                Object localeArg = kotlin.collections.s_2.r2(0, args);
                JGOLocale locale = null;
                if (localeArg != null) {
                    String localeTag = localeArg.toString();
                    if (localeTag != null) {
                        locale = LocaleMatcher.parse(localeTag);
                    }
                }
                if (locale == null) {
                    locale = ((LocaleProvider) owner.localeProvider).currentLocale();
                }
                TextFormatter formatter = owner.registry;
                Object optionsArg = kotlin.collections.s_2.r2(1, args);
                // Argument 1 holds the options, as a Map or a JSON string. A string that is not a
                // JSON object, or any other type, means no options.
                if (optionsArg instanceof Map) {
                    options = (Map)optionsArg;
                } else if (optionsArg instanceof String) {
                    kotlinx.serialization.json.b_2 element = z7.k_2.a((String)optionsArg);
                    kotlinx.serialization.json.d_2 jsonObject;
                    if (element instanceof kotlinx.serialization.json.d_2) {
                        jsonObject = (kotlinx.serialization.json.d_2)element;
                    } else {
                        jsonObject = null;
                    }
                    options = jsonObject != null ? q7.a_2.d1(jsonObject) : null;
                } else {
                    options = null;
                }
                return formatter.toText(NumberFormatOptionsParser.parse(options, (JGOTypedNumber)this.target, locale));
            }
            case 1: {
                q7.a_2.z(ctx, "$this$JGOJsCallable");
                q7.a_2.z(args, "args");
                Object localeArg = kotlin.collections.s_2.r2(0, args);
                JGOLocale locale2 = null;
                if (localeArg != null) {
                    String localeTag = localeArg.toString();
                    if (localeTag != null) {
                        locale2 = LocaleMatcher.parse(localeTag);
                    }
                }
                if (locale2 == null) {
                    locale2 = ((LocaleProvider) owner.localeProvider).currentLocale();
                }
                Distance distance = (Distance)this.target;
                String region = locale2.region;
                // Regions US and UK get miles. Every other region gets kilometres.
                Distance distanceInUserPreferredUnits = (q7.a_2.q(region, "US") ? true : q7.a_2.q(region, "UK"))
                        ? distance.convertTo(JGODistanceUnit.MILE) : distance.convertTo(JGODistanceUnit.KILOMETER);
                TextFormatter formatter2 = owner.registry;
                Object optionsArg = kotlin.collections.s_2.r2(1, args);
                if (optionsArg instanceof Map) {
                    options = (Map)optionsArg;
                } else if (optionsArg instanceof String) {
                    kotlinx.serialization.json.b_2 element = z7.k_2.a((String)optionsArg);
                    kotlinx.serialization.json.d_2 jsonObject;
                    if (element instanceof kotlinx.serialization.json.d_2) {
                        jsonObject = (kotlinx.serialization.json.d_2)element;
                    } else {
                        jsonObject = null;
                    }
                    options = jsonObject != null ? q7.a_2.d1(jsonObject) : null;

                } else {
                    options = null;
                }

                return formatter2.toText(NumberFormatOptionsParser.parse(options, distanceInUserPreferredUnits, locale2));
            }
            // Also reached for any kind other than 0 and 1, so the target is then cast to Number.
            default: {
                q7.a_2.z(ctx, "$this$JGOJsCallable");
                q7.a_2.z(args, "args");
                Object localeArg = kotlin.collections.s_2.r2(0, args);
                JGOLocale locale3 = null;
                if (localeArg != null) {
                    String localeTag = localeArg.toString();
                    if (localeTag != null) {
                        locale3 = LocaleMatcher.parse(localeTag);
                    }
                }
                if (locale3 == null) {
                    locale3 = ((LocaleProvider) owner.localeProvider).currentLocale();
                }
                TextFormatter formatter3 = owner.registry;
                Object opt = kotlin.collections.s_2.r2(1, args);
                if (opt instanceof Map) {
                    options = (Map)opt;
                } else if (opt instanceof String) {
                    kotlinx.serialization.json.b_2 element = z7.k_2.a((String)opt);
                    kotlinx.serialization.json.d_2 jsonObject;
                    if (element instanceof kotlinx.serialization.json.d_2) {
                        jsonObject = (kotlinx.serialization.json.d_2)element;
                    } else {
                        jsonObject = null;
                    }

                    options = jsonObject != null ? q7.a_2.d1(jsonObject) : null;
                } else {
                    options = null;
                }

                NumberFormatOptions formatOptions = NumberFormatOptionsParser.parse(options, (Number)this.target, locale3);
                return formatter3.toText(formatOptions);
            }
        }
    }
}
