package com.calreren.sdk.box;

import io.ktor.http.URLDecodeException;

import com.calreren.sdk.util.JGOUtils;

import intrinsics.Preconditions2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CalrerenUriParser {
    /**
     * Resolves a URI into a target. Checks run in a fixed order: empty input, then the "back"
     * forms, then the scheme prefixes, then the data prefix, then the query parameters.
     */
    public static UrlTarget parse(String uri, String scheme) {
        try {
            Preconditions2.checkNotNullParameter(scheme, "scheme");
            // An empty URI gives an HttpUrlTarget with an empty string rather than an error.
            if (uri.length() == 0) {
                return (UrlTarget) (new HttpUrlTarget(""));
            } else if (kotlin.text.n_2.U1(uri, "back", true) || kotlin.text.n_2.U1(uri, "http://back", true) || kotlin.text.n_2.U1(uri, "http://back/", true) || kotlin.text.n_2.U1(uri, "https://back", true) || kotlin.text.n_2.U1(uri, "https://back/", true)) {
                return (UrlTarget) UrlIgnoreTarget.INSTANCE;
            } else {
                // For example, scheme "myapp" gives the prefix "myapp:". It is tested alongside
                // the fixed "calreren:" prefix.
                String fallbackScheme = scheme + ":";
                if (!kotlin.text.n_2.d2(uri, "calreren:", true) && !kotlin.text.n_2.d2(uri, fallbackScheme, true)) {
                    // A URI that matches neither prefix is handed back unchanged as an
                    // HttpUrlTarget.
                    return (UrlTarget) (new HttpUrlTarget(uri));
                } else {
                    String normalized = kotlin.text.o_2.u2("//", kotlin.text.o_2.u2("calreren:", kotlin.text.o_2.u2(fallbackScheme, uri)));
                    if (kotlin.text.n_2.d2(normalized, "getCalrerenData:", false)) {
                        // 14 is the length of "getCalrerenData:", so the key is whatever follows
                        // that literal. For example, "getCalrerenData:foo" gives "foo".
                        String dataKey = normalized.substring(14);
                        Preconditions2.checkNotNullExpressionValue(dataKey, "this as java.lang.String).substring(startIndex)");
                        return (UrlTarget) (new CalrerenDataTarget(dataKey));
                    } else {
                        LinkedHashMap params = JGOUtils.parseQueryString(kotlin.text.o_2.J2(kotlin.text.o_2.u2("?", normalized), "#"));
                        String reportName = (String) params.get("report");
                        if (reportName == null || kotlin.text.n_2.W1(reportName)) {
                            reportName = null;
                        }
                        String sceneIdKey = (String) params.get("sceneId");
                        // "sceneId" wins when both spellings are present. "sceneid" is read only
                        // when the camel-case key is absent.
                        String sceneIdValue = sceneIdKey != null ? sceneIdKey : (String) params.get("sceneid");
                        JGOSceneId sceneId = JGOSceneId$Companion.fromString(sceneIdValue);
                        String contentIdKey = (String) params.get("contentId");
                        String contentIdValue = contentIdKey != null ? contentIdKey : (String) params.get("contentid");
                        JGOContentId contentId = JGOContentId$Companion.fromString(contentIdValue);
                        // A scene id takes precedence over "report". A report target is built only
                        // when no scene id resolves.
                        if (sceneId != null) {
                            String smsKeyword = (String) params.get("smsKeyword");
                            String data = (String) params.get("data");
                            String back = (String) params.get("back");
                            Integer backCount = back != null ? kotlin.text.m_2.O1(back) : null;
                            LinkedHashMap extraParams = new LinkedHashMap();
                            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                                String key = (String) entry.getKey();
                                // Reserved keys are dropped. All other query parameters are
                                // carried over in their query order.
                                if (!JGOWebviewBox.RESERVED_KEYS.contains(key)) {
                                    extraParams.put(entry.getKey(), entry.getValue());
                                }
                            }
                            // Empty extras are passed on as null, never as an empty map.
                            LinkedHashMap extras = extraParams.isEmpty() ? null : extraParams;
                            String fragment = kotlin.text.o_2.F2(normalized, "#", "");
                            String fragmentOrNull = kotlin.text.n_2.W1(fragment) ? null : fragment;
                            // The untouched input URI is passed along, not the normalized one.
                            return (UrlTarget) (new SceneUrlTarget(sceneId, contentId, reportName, smsKeyword, data, backCount, extras, fragmentOrNull, uri));
                        } else if (reportName != null && !kotlin.text.n_2.W1(reportName)) {
                            return (UrlTarget) (new ReportUrlTarget(reportName));
                        } else {
                            // Reached when the URI has a scheme prefix but neither a scene id nor
                            // a usable report.
                            throw new URLDecodeException(androidx.compose.runtime.m_2.p("Unrecognized calreren: URI '", uri, '\''));
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including the URLDecodeException above, leaves unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
