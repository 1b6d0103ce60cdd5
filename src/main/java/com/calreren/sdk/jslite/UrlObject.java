/*
 * Script-visible URL object that answers JavaScript URL property names from a string href. Ktor
 * parses the href only when a parsed component is first read. href and toString return the stored
 * string without parsing, and searchParams returns a SearchParamsObject over the parsed query
 * parameters. Unknown names give null, while a missing search, username or password gives an empty
 * string.
 */
package com.calreren.sdk.jslite;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class UrlObject implements JsPropertyResolver {
    public static final UrlCompanion Companion;
    public final String href;
    /**
     * Holds the Ktor Url built by ParsedUrlProvider; because it is lazy, parsing happens at most
     * once and only when needed.
     */
    public final Lazy parsedLazy;

    static {
        UrlCompanion companion = new UrlCompanion();
        Companion = companion;
    }

    public UrlObject(String href) {
        // Stored as given and returned unchanged by href and toString.
        this.href = href;
        this.parsedLazy = kotlin.LazyKt.lazy(new ParsedUrlProvider(this.href));
    }

    public final io.ktor.http.Url getParsed() {
        return (io.ktor.http.Url) this.parsedLazy.getValue();
    }

    @Override
    public Object resolve(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        switch (token) {
            case "href":
                return this.href;
            case "host":
                return io.ktor.http.URLUtilsKt.getHostWithPort(getParsed());
            case "hostname":
                return getParsed().getHost();
            case "port":
                return getParsed().getPort();
            case "protocol":
                return getParsed().getProtocol().getName();
            case "origin":
                // Joins the protocol name, "://" and the host with port, with no trailing slash.
                return getParsed().getProtocol().getName() + "://" + io.ktor.http.URLUtilsKt.getHostWithPort(getParsed());
            case "search":
                String it = io.ktor.http.HttpUrlEncodedKt.formUrlEncode(getParsed().getParameters());
                // A blank encoding becomes null, which breaks out of the switch to the
                // empty-string return. Otherwise a "?" is prefixed, so parameters a=1 give "?a=1".
                String str = kotlin.text.StringsKt.isBlank(it) ? null : it;
                String searchWithSymbol = str;
                if (searchWithSymbol == null) {
                    break;
                } else {
                    CharSequence charSequence = "?".concat(searchWithSymbol);
                    return charSequence;
                }
            case "hash":
                // The "#" is prefixed unconditionally, so an empty fragment yields "#".
                CharSequence charSequence2 = "#" + getParsed().getFragment();
                return charSequence2;
            case "username":
                String str2 = getParsed().getUser();
                // A null user falls through to the empty string after the switch, and a null
                // password below does the same.
                if (str2 == null) {
                    break;
                } else {
                    return str2;
                }
            case "password":
                String str3 = getParsed().getPassword();
                if (str3 == null) {
                    break;
                } else {
                    return str3;
                }
            case "searchParams":
                // A new wrapper is made on each read, over the parsed parameters.
                SearchParamsObject searchParamsObject = new SearchParamsObject(getParsed().getParameters());
                return searchParamsObject;
            default:
                // Unknown names return null, unlike the empty string used for absent components.
                return null;
        }
        return "";
    }

    @Override
    public String toString() {
        return this.href;
    }
}
