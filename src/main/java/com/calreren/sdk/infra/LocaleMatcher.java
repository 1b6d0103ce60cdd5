/*
 * Parses locale tags into JGOLocale values and picks the best supported tag for a list of
 * preferred locales. findBestMatch parses every supported tag with parseLocaleTag first, then
 * compares the parsed forms with each preference in turn.
 */
package com.calreren.sdk.infra;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class LocaleMatcher {
    
    /**
     * "-" is checked before "_". If a dash is present, underscores are not treated as separators,
     * so "en-US_x" splits into ["en", "US_x"]. The first three parts become JGOLocale's three
     * constructor arguments, missing ones become "", and parts beyond the third are ignored.
     */
    public static JGOLocale parseLocaleTag(String str) {
        JGOLocale r;
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "str");
        if (kotlin.text.StringsKt.contains(str, "-", false)) {
            List components = kotlin.text.StringsKt.split(str, new String[]{"-"}, false, 0);
            if (components.isEmpty()) {
                components = EmptyList.INSTANCE;
            } else {
                // drop trailing empty parts
                ListIterator iterator = components.listIterator(components.size());
                while (true) {
                    if (iterator.hasPrevious()) {
                        if (((String)iterator.previous()).length() == 0) {
                            continue;
                        }
                        
                        // After previous(), nextIndex() is the index of the part just returned, so
                        // adding 1 keeps that part. For example, ["en", "US", "", ""] stops at
                        // index 1 and take(2) keeps ["en", "US"].
                        components = kotlin.collections.CollectionsKt.take((Iterable)components, (int)(iterator.nextIndex() + 1));
                        break;
                    }
                    
                    components = EmptyList.INSTANCE;
                    break;
                }
            }
            
            // A blank first part gives null. For example, "-US" splits into ["", "US"] and returns
            // null, while "en-" trims down to ["en"] and gives JGOLocale("en", "", "").
            if (!components.isEmpty() && !kotlin.text.StringsKt.isBlank((CharSequence)components.get(0))) {
                if (components.size() > 2) {
                    r = new JGOLocale((String)components.get(0), (String)components.get(1), (String)components.get(2));
                    return r;
                }
                
                if (components.size() > 1) {
                    r = new JGOLocale((String)components.get(0), (String)components.get(1), "");
                    return r;
                }
                
                if (components.size() == 1) {
                    r = new JGOLocale((String)components.get(0), "", "");
                    return r;
                }
            }
            
            return null;
        }
        
        // Mirrors the dash branch with "_" as the separator. It is reached only when the tag
        // contains no dash.
        if (kotlin.text.StringsKt.contains(str, "_", false)) {
            List components = kotlin.text.StringsKt.split(str, new String[]{"_"}, false, 0);
            if (components.isEmpty()) {
                components = EmptyList.INSTANCE;
            } else {
                // drop trailing empty parts
                ListIterator iterator = components.listIterator(components.size());
                while (true) {
                    if (iterator.hasPrevious()) {
                        if (((String)iterator.previous()).length() == 0) {
                            continue;
                        }
                        
                        components = kotlin.collections.CollectionsKt.take((Iterable)components, (int)(iterator.nextIndex() + 1));
                        break;
                    }
                    
                    components = EmptyList.INSTANCE;
                    break;
                }
            }
            
            if (!components.isEmpty() && !kotlin.text.StringsKt.isBlank((CharSequence)components.get(0))) {
                if (components.size() > 2) {
                    r = new JGOLocale((String)components.get(0), (String)components.get(1), (String)components.get(2));
                    return r;
                }
                
                if (components.size() > 1) {
                    r = new JGOLocale((String)components.get(0), (String)components.get(1), "");
                    return r;
                }
                
                if (components.size() == 1) {
                    r = new JGOLocale((String)components.get(0), "", "");
                    return r;
                }
            }
            
            return null;
        }
        
        // With no separator at all, a blank string gives null and any other string becomes the
        // first part as is.
        if (kotlin.text.StringsKt.isBlank(str)) {
            return null;
        }
        
        r = new JGOLocale(str, "", "");
        return r;
    }
    
    
    /**
     * Works preference by preference. For each preferred locale it tries three passes before
     * moving on: an exact match, then a same-language tag with a blank region, then any
     * same-language tag. Within a pass, the earliest entry in supportedTags wins.
     */
    public static String findBestMatch(List preferredLocales, List supportedTags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferredLocales, "preferredLocales");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportedTags, "supportedTags");
        Iterable tags = (Iterable) supportedTags;
        ArrayList supportedParsed = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tags, 10));
        for (String tag : (Iterable<String>) tags) {
            JGOLocale.Companion.getClass();
            JGOLocale parsed = parseLocaleTag(tag);
            // Every supported tag must parse. A blank tag, or one starting with its separator,
            // parses to null and fails this check.
            kotlin.jvm.internal.Intrinsics.checkNotNull(parsed);
            supportedParsed.add(new Pair(parsed, tag));
        }
        
        // Preference order outranks match quality. A language-only match for the first preference
        // beats an exact match for the second.
        for (JGOLocale pref : (List<JGOLocale>) preferredLocales) {
            // exact match
            for (Object o : supportedParsed) {
                Pair pair = (Pair) o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(pair.getFirst(), pref)) {
                    return (String) pair.getSecond();
                }
            }
            
            // same language, tag without region
            for (Object o : supportedParsed) {
                Pair pair = (Pair) o;
                if (kotlin.text.StringsKt.isBlank(((JGOLocale) pair.getFirst()).region) && kotlin.jvm.internal.Intrinsics.areEqual(((JGOLocale) pair.getFirst()).language, pref.language)) {
                    return (String) pair.getSecond();
                }
            }
            
            // same language, any region
            for (Object o : supportedParsed) {
                Pair pair = (Pair) o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(((JGOLocale) pair.getFirst()).language, pref.language)) {
                    return (String) pair.getSecond();
                }
            }
        }
        
        // When no preference matches, the first supported tag is returned. An empty supportedTags
        // makes first() throw NoSuchElementException.
        return (String)kotlin.collections.CollectionsKt.first(supportedTags);
    }
}
