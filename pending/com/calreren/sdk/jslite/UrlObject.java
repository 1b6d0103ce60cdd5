package com.calreren.sdk.jslite;

import intrinsics.Preconditions2;
import lazy.LazyValue;

/**
 * Script view of a URL string. Parsing is deferred to the first property that needs it, so href
 * and toString never parse.
 */
public final class UrlObject implements JsPropertyResolver {
    public static final UrlCompanion Companion;
    public final String href;
    public final LazyValue parsedLazy;

    static {
        UrlCompanion companion = new UrlCompanion();
        Companion = companion;
    }

    public UrlObject(String href) {
        this.href = href;
        this.parsedLazy = kotlin.a_2.d(new JGOJsURL$parsed$2(this));
    }

    public final io.ktor.http.f0_2 getParsed() {
        return (io.ktor.http.f0_2) this.parsedLazy.getValue();
    }

    @Override
    public Object resolve(String token) {
        Preconditions2.checkNotNullParameter(token, "token");
        switch (token) {
            case "href":
                return this.href;
            case "host":
                return io.ktor.http.r_2.f(getParsed());
            case "hostname":
                return getParsed().b;
            case "port":
                return getParsed().a();
            case "protocol":
                return getParsed().a.a;
            case "origin":
                // Built as the protocol, then "://", then the host.
                return getParsed().a.a + "://" + io.ktor.http.r_2.f(getParsed());
            case "search":
                String it = io.ktor.http.r_2.d(getParsed().e);
                // An empty query gives an empty string; otherwise the query is prefixed with "?".
                String str = kotlin.text.n_2.W1(it) ? null : it;
                String searchWithSymbol = str;
                if (searchWithSymbol == null) {
                    break;
                } else {
                    CharSequence charSequence = "?".concat(searchWithSymbol);
                    return charSequence;
                }
            case "hash":
                // Always begins with "#", whatever the parsed value is.
                CharSequence charSequence2 = "#" + getParsed().f;
                return charSequence2;
            case "username":
                String str2 = getParsed().g;
                // A null username, like a null password below, reads as an empty string through
                // the break.
                if (str2 == null) {
                    break;
                } else {
                    return str2;
                }
            case "password":
                String str3 = getParsed().h;
                if (str3 == null) {
                    break;
                } else {
                    return str3;
                }
            case "searchParams":
                // A new wrapper over the parsed query parameters is built on every access.
                SearchParamsObject searchParamsObject = new SearchParamsObject(getParsed().e);
                return searchParamsObject;
            default:
                // Unknown names yield null, unlike the empty string returned for a missing search,
                // username or password.
                return null;
        }
        return "";
    }

    @Override
    public String toString() {
        return this.href;
    }
}
