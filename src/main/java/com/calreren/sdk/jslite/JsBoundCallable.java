/*
 * Formats a bound target value as localized text for script code, with kind choosing how the
 * target is read. Every branch of call follows the same path. The first argument, if present, is
 * read as a locale tag, with the owner's locale provider as the fallback, and the second argument
 * supplies format options. NumberFormatOptionsParser then combines the options, value and locale,
 * and the owner's registry renders the result. Kind 0 formats a JGOTypedNumber, kind 1 formats a
 * Distance converted to a regional unit, and any other kind formats a plain Number.
 */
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

public final class JsBoundCallable implements JsCallable {
    /**
     * The value to format; its runtime type must match kind, since call casts it to JGOTypedNumber
     * for 0, Distance for 1 and Number otherwise, and a mismatch throws ClassCastException.
     */
    public final Object target;
    /**
     * Supplies both the locale provider used as the fallback and the registry that turns parsed
     * options into text.
     */
    public final JsBuiltinLookup owner;
    public final int kind;
    public JsBoundCallable(JsBuiltinLookup owner, Object target, int kind) {
        this.target = target;
        this.owner = owner;
        this.kind = kind;
    }
    /**
     * Missing arguments are tolerated because getOrNull returns null past the end of args, so an
     * empty list formats with the current locale and no options.
     */
    @Override
    public final Object call(ParseContext ctx, List args) {
        Map options;
        switch (kind) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "$this$JGOJsCallable");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args, "args");
                // Any non-null first argument becomes a tag through toString, so a non-string
                // value is parsed by its string form.
                Object localeArg = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                JGOLocale locale = null;
                if (localeArg != null) {
                    String localeTag = localeArg.toString();
                    if (localeTag != null) {
                        locale = LocaleMatcher.parseLocaleTag(localeTag);
                    }
                }
                // Falls back to the provider's current locale both when no tag was passed and when
                // the tag did not parse to a locale.
                if (locale == null) {
                    locale = ((LocaleProvider) owner.localeProvider).currentLocale();
                }
                TextFormatter formatter = owner.registry;
                Object optionsArg = kotlin.collections.CollectionsKt.getOrNull(args, 1);
                // A Map is used as the options directly; a String is parsed as JSON and kept only
                // if it is an object, so text like "[1,2]" yields null options; any other type
                // also yields null.
                if (optionsArg instanceof Map) {
                    options = (Map)optionsArg;
                } else if (optionsArg instanceof String) {
                    kotlinx.serialization.json.JsonElement element = app.util.JsonTextParser.parse((String)optionsArg);
                    kotlinx.serialization.json.JsonObject jsonObject;
                    if (element instanceof kotlinx.serialization.json.JsonObject) {
                        jsonObject = (kotlinx.serialization.json.JsonObject)element;
                    } else {
                        jsonObject = null;
                    }
                    options = jsonObject != null ? (Map) com.calreren.sdk.parsers.JsonParser.toValue(jsonObject) : null;
                } else {
                    options = null;
                }
                // Kind 0 hands the target to the parser as a JGOTypedNumber rather than as a plain
                // Number.
                return formatter.toText(NumberFormatOptionsParser.parse(options, (JGOTypedNumber)this.target, locale));
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "$this$JGOJsCallable");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args, "args");
                Object localeArg = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                JGOLocale locale2 = null;
                if (localeArg != null) {
                    String localeTag = localeArg.toString();
                    if (localeTag != null) {
                        locale2 = LocaleMatcher.parseLocaleTag(localeTag);
                    }
                }
                if (locale2 == null) {
                    locale2 = ((LocaleProvider) owner.localeProvider).currentLocale();
                }
                Distance distance = (Distance)this.target;
                // The region picks the unit: "US" or "UK" converts to miles, and any other region,
                // null included, converts to kilometers; for example, 5 kilometers under a US
                // locale becomes about 3.11 miles before formatting.
                String region = locale2.region;
                Distance distanceInUserPreferredUnits = (kotlin.jvm.internal.Intrinsics.areEqual(region, "US") ? true : kotlin.jvm.internal.Intrinsics.areEqual(region, "UK"))
                        ? distance.convertTo(JGODistanceUnit.MILE) : distance.convertTo(JGODistanceUnit.KILOMETER);
                TextFormatter formatter2 = owner.registry;
                Object optionsArg = kotlin.collections.CollectionsKt.getOrNull(args, 1);
                if (optionsArg instanceof Map) {
                    options = (Map)optionsArg;
                } else if (optionsArg instanceof String) {
                    kotlinx.serialization.json.JsonElement element = app.util.JsonTextParser.parse((String)optionsArg);
                    kotlinx.serialization.json.JsonObject jsonObject;
                    if (element instanceof kotlinx.serialization.json.JsonObject) {
                        jsonObject = (kotlinx.serialization.json.JsonObject)element;
                    } else {
                        jsonObject = null;
                    }
                    options = jsonObject != null ? (Map) com.calreren.sdk.parsers.JsonParser.toValue(jsonObject) : null;

                } else {
                    options = null;
                }

                // Options are parsed against the converted distance, so formatting applies to the
                // value in the regional unit, not to the stored one.
                return formatter2.toText(NumberFormatOptionsParser.parse(options, distanceInUserPreferredUnits, locale2));
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "$this$JGOJsCallable");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args, "args");
                Object localeArg = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                JGOLocale locale3 = null;
                if (localeArg != null) {
                    String localeTag = localeArg.toString();
                    if (localeTag != null) {
                        locale3 = LocaleMatcher.parseLocaleTag(localeTag);
                    }
                }
                if (locale3 == null) {
                    locale3 = ((LocaleProvider) owner.localeProvider).currentLocale();
                }
                TextFormatter formatter3 = owner.registry;
                Object opt = kotlin.collections.CollectionsKt.getOrNull(args, 1);
                if (opt instanceof Map) {
                    options = (Map)opt;
                } else if (opt instanceof String) {
                    kotlinx.serialization.json.JsonElement element = app.util.JsonTextParser.parse((String)opt);
                    kotlinx.serialization.json.JsonObject jsonObject;
                    if (element instanceof kotlinx.serialization.json.JsonObject) {
                        jsonObject = (kotlinx.serialization.json.JsonObject)element;
                    } else {
                        jsonObject = null;
                    }

                    options = jsonObject != null ? (Map) com.calreren.sdk.parsers.JsonParser.toValue(jsonObject) : null;
                } else {
                    options = null;
                }

                // The default branch formats the target as a plain Number with no unit conversion.
                NumberFormatOptions formatOptions = NumberFormatOptionsParser.parse(options, (Number)this.target, locale3);
                return formatter3.toText(formatOptions);
            }
        }
    }
}
