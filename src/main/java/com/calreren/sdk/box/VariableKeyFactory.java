/*
 * Builds VariableKey strings for variables from different sources, and rejects blank names with
 * IllegalArgumentException. Environment and content keys end with "." followed by the source's
 * string form. Content names may first be prefixed with the content id and "/". Template keys put
 * the template id and "." in front of the name and carry no source suffix.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.monitor.JGOVariableSource;
import kotlin.jvm.internal.Intrinsics;

public final class VariableKeyFactory {

    public static VariableKey envKey(String varName) {
        Intrinsics.checkNotNullParameter(varName, "varName");
        return makeVariableKey(varName, JGOVariableSource.ENV);
    }

    public static VariableKey contentKey(String varName, ContentId contentId) {
        // With a content id, the name becomes the id's string form, then "/", then the name.
        // Without one, the bare name is used, and the blank check in makeVariableKey still
        // applies.
        if (contentId != null) {
            String qualifiedName = contentQualifiedName(varName, contentId);
            if (qualifiedName != null) {
                varName = qualifiedName;
            }
        }
        return makeVariableKey(varName, JGOVariableSource.CONTENT);
    }

    public static VariableKey templateKey(String varName, SceneId templateId) {
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        // Template names do not go through makeVariableKey, so the blank check is repeated here.
        if (kotlin.text.StringsKt.isBlank(varName)) {
            throw new IllegalArgumentException("varName must not be blank".toString());
        }
        return new VariableKey(templateId + "." + varName);
    }

    /** The variable's name scoped to the content, as {@link #contentQualifiedName}. */
    public static String scopedName(String name, ContentId contentId) {
        return contentQualifiedName(name, contentId);
    }

    public static String contentQualifiedName(String name, ContentId contentId) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        // The name itself is not checked for blankness here; only the key builders reject blank
        // names.
        return contentId + "/" + name;
    }

    public static VariableKey makeVariableKey(String varName, JGOVariableSource source) {
        // isBlank is true for empty and whitespace-only names, so "  " is rejected as well.
        if (!kotlin.text.StringsKt.isBlank(varName)) {
            return new VariableKey(varName + "." + source);
        }
        throw new IllegalArgumentException("varName must not be blank".toString());
    }
}
