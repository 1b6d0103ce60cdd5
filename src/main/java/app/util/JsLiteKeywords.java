/*
 * Fixed set of six reserved names; setOf keeps them in listed order.
 */
package app.util;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class JsLiteKeywords {
    public static final Set reservedWords = SetsKt.setOf(new String[]{"sceneId", "contentId", "smsKeyword", "back", "data", "inspect"});
}
