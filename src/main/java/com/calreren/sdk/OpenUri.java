/*
 * A value action that opens a uri, with an optional toolbar color, foreground color and
 * back-button text. withUri copies an instance with only the uri replaced. equals and hashCode
 * cover all four fields: the uri is required and the others are compared null-safely.
 */
package com.calreren.sdk;

import com.calreren.sdk.util.HexColor;

import kotlin.jvm.internal.Intrinsics;

public final class OpenUri extends JGOAction {
    public final String backButtonText;
    public final HexColor foregroundColor;
    public final HexColor toolbarColor;
    public final String uri;

    public OpenUri(String str, HexColor hexColor, HexColor hexColor2, String str2) {
        super();
        Intrinsics.checkNotNullParameter(str, "uri");
        this.uri = str;
        this.toolbarColor = hexColor;
        this.foregroundColor = hexColor2;
        this.backButtonText = str2;
    }

    /**
     * A static copy helper: the new uri is checked non-null, while the two colors and the button
     * text are taken from the source by reference.
     */
    public static OpenUri withUri(OpenUri openUri, String str) {
        HexColor hexColor = openUri.toolbarColor;
        HexColor hexColor2 = openUri.foregroundColor;
        String str2 = openUri.backButtonText;
        Intrinsics.checkNotNullParameter(str, "uri");
        return new OpenUri(str, hexColor, hexColor2, str2);
    }

    public final String toString() {
        // The text is labelled Uri rather than with the class name.
        StringBuilder sb = new StringBuilder("Uri(uri=");
        sb.append(this.uri);
        sb.append(", toolbarColor=");
        sb.append(this.toolbarColor);
        sb.append(", foregroundColor=");
        sb.append(this.foregroundColor);
        sb.append(", backButtonText=");
        return sb.append(this.backButtonText).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenUri)) {
            return false;
        }
        OpenUri openUri = (OpenUri) obj;
        if (!Intrinsics.areEqual(this.uri, openUri.uri) || !Intrinsics.areEqual(this.toolbarColor, openUri.toolbarColor) || !Intrinsics.areEqual(this.foregroundColor, openUri.foregroundColor) || !Intrinsics.areEqual(this.backButtonText, openUri.backButtonText)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // With all three optional fields null, the hash works out to uri.hashCode() * 29791, which
        // is 31 cubed.
        int hashCode = this.uri.hashCode() * 31;
        int i2 = 0;
        HexColor hexColor = this.toolbarColor;
        int hashCode2 = (hashCode + (hexColor == null ? 0 : hexColor.hashCode())) * 31;
        HexColor hexColor2 = this.foregroundColor;
        int hashCode3 = (hashCode2 + (hexColor2 == null ? 0 : hexColor2.hashCode())) * 31;
        String str = this.backButtonText;
        if (str != null) {
            i2 = str.hashCode();
        }
        return hashCode3 + i2;
    }
}
