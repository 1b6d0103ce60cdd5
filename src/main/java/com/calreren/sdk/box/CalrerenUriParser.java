/*
 * Turns a URI string into a UrlTarget. An empty string becomes an empty HTTP target, any "back"
 * form becomes the ignore target, and strings starting with neither "calreren:" nor the caller's
 * scheme prefix pass through as HTTP targets. Otherwise the prefixes and any "//" are stripped,
 * and the rest becomes a data target, a scene target built from query parameters, or a report
 * target, tried in that order; anything else throws URLDecodeException. Every throwable is
 * rethrown unchanged through sneakyThrow.
 */
package com.calreren.sdk.box;

import io.ktor.http.URLDecodeException;

import com.calreren.sdk.util.JGOUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CalrerenUriParser {
    public static UrlTarget parse(String uri, String scheme) {
        try {
            // Only scheme is null-checked; uri is dereferenced directly on the next line, so a
            // null uri throws NullPointerException, which the catch rethrows.
            Intrinsics.checkNotNullParameter(scheme, "scheme");
            if (uri.length() == 0) {
                return (UrlTarget) (new HttpUrlTarget(""));
            } else if (StringsKt.equals(uri, "back", true) || StringsKt.equals(uri, "http://back", true) || StringsKt.equals(uri, "http://back/", true) || StringsKt.equals(uri, "https://back", true) || StringsKt.equals(uri, "https://back/", true)) {
                return (UrlTarget) UrlIgnoreTarget.INSTANCE;
            } else {
                // For example, scheme "myapp" gives the prefix "myapp:". It is tested alongside
                // the fixed "calreren:" prefix.
                String fallbackScheme = scheme + ":";
                if (!StringsKt.startsWith(uri, "calreren:", true) && !StringsKt.startsWith(uri, fallbackScheme, true)) {
                    return (UrlTarget) (new HttpUrlTarget(uri));
                } else {
                    int schemeIndex = StringsKt.indexOf(uri, fallbackScheme, 0, true);
                    String afterScheme = schemeIndex < 0 ? uri : uri.substring(schemeIndex + fallbackScheme.length());
                    int calrerenIndex = StringsKt.indexOf(afterScheme, "calreren:", 0, true);
                    String afterCalreren = calrerenIndex < 0 ? afterScheme : afterScheme.substring(calrerenIndex + "calreren:".length());
                    // Text after the first "//" is kept; with no "//" the whole string stays, so
                    // "calreren:?sceneId=5" gives "?sceneId=5".
                    String normalized = StringsKt.substringAfter(afterCalreren, "//", afterCalreren);
                    // This prefix match is case-sensitive, unlike the scheme checks above.
                    if (StringsKt.startsWith(normalized, "getCalrerenData:", false)) {
                        // 16 is the length of "getCalrerenData:", so the key is whatever follows
                        // that literal. For example, "getCalrerenData:foo" gives "foo".
                        String dataKey = normalized.substring(16);
                        Intrinsics.checkNotNullExpressionValue(dataKey, "this as java.lang.String).substring(startIndex)");
                        return (UrlTarget) (new CalrerenDataTarget(dataKey));
                    } else {
                        // The query is what follows the first "?", cut at the first "#"; with no
                        // "?" the whole normalized string is parsed as the query.
                        String query = StringsKt.substringAfter(normalized, "?", normalized);
                        LinkedHashMap params = JGOUtils.parseQueryString(StringsKt.substringBefore(query, "#", query));
                        String reportName = (String) params.get("report");
                        // A blank report value is treated the same as an absent one.
                        if (reportName == null || StringsKt.isBlank(reportName)) {
                            reportName = null;
                        }
                        String sceneIdKey = (String) params.get("sceneId");
                        // The camelCase key wins and the lowercase spelling is only a fallback;
                        // contentId below follows the same rule.
                        String sceneIdValue = sceneIdKey != null ? sceneIdKey : (String) params.get("sceneid");
                        SceneId sceneId = SceneId.fromString(sceneIdValue);
                        String contentIdKey = (String) params.get("contentId");
                        String contentIdValue = contentIdKey != null ? contentIdKey : (String) params.get("contentid");
                        ContentId contentId = ContentId.fromString(contentIdValue);
                        // A scene id takes precedence over report, so a URI carrying both yields a
                        // scene target.
                        if (sceneId != null) {
                            String smsKeyword = (String) params.get("smsKeyword");
                            String data = (String) params.get("data");
                            String back = (String) params.get("back");
                            // A non-numeric back value gives null rather than failing the parse.
                            Integer backCount = back != null ? StringsKt.toIntOrNull(back) : null;
                            LinkedHashMap extraParams = new LinkedHashMap();
                            // Parameters outside the webview box's reserved key set are collected
                            // as extras in query order; an empty result becomes null.
                            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                                String key = (String) entry.getKey();
                                if (!JGOWebviewBox.RESERVED_KEYS.contains(key)) {
                                    extraParams.put(entry.getKey(), entry.getValue());
                                }
                            }
                            LinkedHashMap extras = extraParams.isEmpty() ? null : extraParams;
                            // The fragment is taken from the full normalized string after the
                            // first "#", and a blank fragment becomes null.
                            String fragment = StringsKt.substringAfter(normalized, "#", "");
                            String fragmentOrNull = StringsKt.isBlank(fragment) ? null : fragment;
                            return (UrlTarget) (new SceneUrlTarget(sceneId, contentId, reportName, smsKeyword, data, backCount, extras, fragmentOrNull, uri));
                        } else if (reportName != null && !StringsKt.isBlank(reportName)) {
                            return (UrlTarget) (new ReportUrlTarget(reportName));
                        } else {
                            // Reached when neither a scene id nor a non-blank report name was
                            // found.
                            throw new URLDecodeException("Unrecognized calreren: URI '" + uri + '\'');
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrown as is, so URLDecodeException and any other throwable reach the caller
            // unwrapped; sneakyThrow always throws, so its return value is never used.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
