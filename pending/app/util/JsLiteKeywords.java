package app.util;

import collections.CollectionFactory;

import java.util.Set;

public abstract class JsLiteKeywords {
    /**
     * Membership tests compare exact, case-sensitive strings.
     */
    public static final Set reservedWords = CollectionFactory.setOf(new String[]{"sceneId", "contentId", "smsKeyword", "back", "data", "inspect"});
}
