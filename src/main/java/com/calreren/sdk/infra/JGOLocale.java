package com.calreren.sdk.infra;

import kotlin.jvm.internal.Intrinsics;

/**
 * A locale as language, region and variant parts; a missing part is the empty string. Two locales
 * are equal when all three parts are equal.
 */
public final class JGOLocale {
    public static final JGOLocaleCompanion Companion = new JGOLocaleCompanion();
    public final String language;
    public final String region;
    public final String variant;

    public JGOLocale(String language, String region, String variant) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(variant, "variant");
        this.language = language;
        this.region = region;
        this.variant = variant;
    }

    /**
     * The locale as a language tag: its non-empty parts joined by '-', e.g. "en-US".
     */
    public final String toLanguageTag() {
        StringBuilder tag = new StringBuilder(this.language);
        for (String part : new String[]{this.region, this.variant}) {
            if (!part.isEmpty()) {
                if (tag.length() > 0) {
                    tag.append('-');
                }
                tag.append(part);
            }
        }
        return tag.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JGOLocale)) {
            return false;
        }
        JGOLocale locale = (JGOLocale) other;
        return this.language.equals(locale.language) && this.region.equals(locale.region) && this.variant.equals(locale.variant);
    }

    @Override
    public final int hashCode() {
        return (this.language.hashCode() * 31 + this.region.hashCode()) * 31 + this.variant.hashCode();
    }

    @Override
    public final String toString() {
        return "JGOLocale(language=" + this.language + ", region=" + this.region + ", variant=" + this.variant + ')';
    }
}
