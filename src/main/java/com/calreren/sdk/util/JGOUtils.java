/*
 * Static helpers used across the SDK. Dates are formatted through ICU in a resolved time zone and
 * locale, and parsed from PHP-style format strings; both paths resolve zone names through
 * getTimeZone. The class also splits file paths and URLs and decodes query strings. It computes
 * MD5 and hex strings and encrypts or decrypts hex-encoded AES payloads with a key derived from a
 * password and salt, where encryptAes and decryptAes reverse each other for the same password and
 * salt. The remaining helpers move shared preferences, compare nested lists and maps structurally,
 * and bridge observables and coroutines.
 */
package com.calreren.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.calreren.sdk.infra.DateAndTimeFormat;
import com.calreren.sdk.infra.DateFormatPattern;
import com.calreren.sdk.infra.DateFormatSpec;
import com.calreren.sdk.infra.DateFormatStyle;
import com.calreren.sdk.infra.DateOnlyFormat;
import com.calreren.sdk.infra.DateTimeComponents;
import com.calreren.sdk.infra.DateTimeStyle;
import com.calreren.sdk.infra.InfraUtilsKt;
import com.calreren.sdk.infra.JGOLocale;
import com.calreren.sdk.infra.TimeOnlyFormat;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public abstract class JGOUtils {
    /**
     * Wraps the producer callback into a cold Flow through BlockingCallbackFlow.
     */
    public static final kotlinx.coroutines.flow.Flow asBlockingFlow(kotlin.jvm.functions.Function1 producer) {
        return BlockingCallbackFlowKt.BlockingCallbackFlow(producer);
    }

    /**
     * Returns an empty string for a null date. Otherwise it converts the millisecond value to a
     * Date in the resolved zone and locale. A DateFormatPattern is rendered one pattern character
     * at a time. A DateFormatStyle is rendered by an ICU DateFormat picked by the style's subtype.
     * Any other spec throws NoWhenBranchMatchedException.
     */
    public static String formatDate(Duration date, DateFormatSpec format, final String timeZone, final JGOLocale locale) {
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(locale, "locale");
        if (date == null) {
            return "";
        }
        Date jDate = new Date(date.millis);
        final TimeZone zone = getTimeZone(timeZone);
        final Locale lc = InfraUtilsKt.toLocale(locale);
        if (format instanceof DateFormatPattern) {
            final DateFormatPattern dateFormatPattern = (DateFormatPattern) format;
            final GregorianCalendar calendar = new GregorianCalendar(zone);
            calendar.setTime(jDate);
            // Calendar field constants: 1 is YEAR, 2 is the zero-based MONTH (hence +1, so January
            // becomes 1), and 5 is DAY_OF_MONTH; 11 to 14 below are hour of day, minute, second
            // and millisecond, all read in the requested zone.
            final CalendarDate calendarDate = new CalendarDate(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
            Object timeOfDayCompanion = TimeOfDay.Companion;
            TimeOfDay timeOfDay = new TimeOfDay(calendar.get(11), calendar.get(12), calendar.get(13), calendar.get(14));
            // Each pattern token is rendered separately and the pieces are joined
            return kotlin.sequences.SequencesKt.joinToString(kotlin.sequences.SequencesKt.map(kotlin.text.StringsKt.asSequence(dateFormatPattern.pattern),
                    new DateCharFormatter(lc, jDate, calendar, date, zone, calendarDate, timeOfDay, locale)), "", "", "", -1, "...", null);
        }
        // Picks the ICU formatter for the style's subtype: both date and time, date only, time
        // only, or a component skeleton.
        DateFormat formatter;
        if (format instanceof DateFormatStyle) {
            DateTimeStyle style = ((DateFormatStyle) format).style;
            if (style instanceof DateAndTimeFormat) {
                formatter = DateFormat.getDateTimeInstance(InfraUtilsKt.toDateFormatStyle(((DateAndTimeFormat) style).date), InfraUtilsKt.toDateFormatStyle(((DateAndTimeFormat) style).time), lc);
                Intrinsics.checkNotNullExpressionValue(formatter, "getDateTimeInstance(...)");
            } else if (style instanceof DateOnlyFormat) {
                formatter = DateFormat.getDateInstance(InfraUtilsKt.toDateFormatStyle(((DateOnlyFormat) style).style), lc);
                Intrinsics.checkNotNullExpressionValue(formatter, "getDateInstance(...)");
            } else if (style instanceof TimeOnlyFormat) {
                formatter = DateFormat.getTimeInstance(InfraUtilsKt.toDateFormatStyle(((TimeOnlyFormat) style).style), lc);
                Intrinsics.checkNotNullExpressionValue(formatter, "getTimeInstance(...)");
            } else if (style instanceof DateTimeComponents) {
                // The skeleton lists only the wanted fields, and the generator turns it into the
                // locale's preferred pattern for them.
                String strG = com.ibm.icu.text.DateTimePatternGenerator.getInstance(ULocale.forLocale(lc)).getBestPattern(((DateTimeComponents) style).toICUSkeleton());
                formatter = new SimpleDateFormat(strG, lc);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // The zone is set after construction so that every formatter branch renders the
            // instant in the requested zone, not the default.
            formatter.setTimeZone(zone);
            String strFormat = formatter.format(jDate);
            Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
            return strFormat;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns the text after the last dot in the final path segment, or null. For example,
     * "/a/b.tar.gz" gives "gz". Both ".bashrc" (dot at index 0) and "dir.x/file" (no dot after the
     * last slash) give null, and so does "file." because its suffix is blank.
     */
    public static String getFileExtension(String str) {
        if (str == null || kotlin.text.StringsKt.isBlank(str)) {
            return null;
        }
        Intrinsics.checkNotNullParameter(str, "path");
        int base = str.lastIndexOf("/");
        if (base >= 0) {
            String stringSubstring = str.substring(base + 1);
            Intrinsics.checkNotNullExpressionValue(stringSubstring, "this as java.lang.String).substring(startIndex)");
            str = stringSubstring;
        }
        int index = str.lastIndexOf(".");
        if (index <= 0) {
            return null;
        }
        String stringSubstring2 = str.substring(index + 1);
        Intrinsics.checkNotNullExpressionValue(stringSubstring2, "this as java.lang.String).substring(startIndex)");
        String str2 = kotlin.text.StringsKt.isBlank(stringSubstring2) ^ true ? stringSubstring2 : null;
        if (str2 != null) {
            return str2;
        }
        return null;
    }

    /**
     * Resolves a zone ID through ICU. A null or blank ID quietly returns the default zone. An ID
     * that ICU does not recognise is reported and also falls back to the default.
     */
    public static TimeZone getTimeZone(String str) {
        if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
            TimeZone timeZone = TimeZone.getTimeZone(str);
            if (timeZone != null) {
                // A "GMT" result is only accepted when "utc" or "gmt" was requested
                if (Intrinsics.areEqual(timeZone, TimeZone.UNKNOWN_ZONE) || (Intrinsics.areEqual(timeZone.getID(), "GMT") && !kotlin.text.StringsKt.equals(str, "utc", true) && !kotlin.text.StringsKt.equals(str, "gmt", true))) {
                    // Rejecting the result sends the code on to the error report and the default
                    // zone below.
                    timeZone = null;
                }
                if (timeZone != null) {
                    return timeZone;
                }
            }
            Preconditions2.reportException(new RuntimeException("Couldn't find timezone: '" + str + '\''));
        }
        TimeZone timeZoneDefault = TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(timeZoneDefault, "getDefault(...)");
        return timeZoneDefault;
    }

    /**
     * Derives a 256-bit AES key from the password and salt using PBKDF2 with HMAC-SHA1 and 1000
     * iterations. The same inputs always give the same key, which is what lets encryptAes and
     * decryptAes pair up.
     */
    public static SecretKeySpec deriveAesKey(String password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        char[] charArray = password.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(charArray, salt, 1000, 256)).getEncoded(), "AES");
    }

    public static String getUrlPath(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        int index = url.lastIndexOf("/");
        Integer num = Integer.valueOf(url.indexOf("?"));
        if (num.intValue() <= 0) {
            num = null;
        }
        if (num == null) {
            Integer numValueOf = Integer.valueOf(url.indexOf("#"));
            if (numValueOf.intValue() <= 0) {
                numValueOf = null;
            }
            if (numValueOf == null) {
                numValueOf = Integer.valueOf(url.length());
            }
            num = numValueOf;
        }
        if (index <= 0 || index >= num.intValue()) {
            return null;
        }
        String stringSubstring = url.substring(index, num.intValue());
        Intrinsics.checkNotNullExpressionValue(stringSubstring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return stringSubstring;
    }

    /**
     * Converts the color's RGB channels to HSL in a local array and returns the lightness, clamped
     * to 0 to 1. For example, pure red has max 1 and min 0 and gives 0.5; white gives 1 and black
     * gives 0.
     */
    public static float rgbToHsl(int color) {
        float max;
        float saturation;
        float[] hsl = {0.0f, 0.0f, 0.0f, 0.0f};
        float r = Color.red(color) / 255.0f;
        float g = Color.green(color) / 255.0f;
        float b = Color.blue(color) / 255.0f;
        float fMax = Math.max(r, Math.max(g, b));
        float fMin = Math.min(r, Math.min(g, b));
        float delta = fMax - fMin;
        float lightness = (fMax + fMin) / 2.0f;
        float clampedLightness = 0.0f;
        // For grey pixels, where all channels are equal, hue and saturation are zero, which avoids
        // dividing by a zero delta.
        if (fMax == fMin) {
            max = 0.0f;
            saturation = 0.0f;
        } else {
            if (fMax == r) {
                // The hue sector depends on which channel is largest; each sector spans 60 degrees
                // once multiplied below.
                max = ((g - b) / delta) % 6;
            } else if (fMax == g) {
                max = ((b - r) / delta) + 2;
            } else {
                max = ((r - g) / delta) + 4;
            }
            // Saturation is delta / (1 − |2L − 1|). Grey values never reach this line, so the
            // divisor is non-zero here.
            saturation = delta / (1 - Math.abs((2 * lightness) - 1));
        }
        float hueDegrees = max * 60;
        float wrappedHue = hueDegrees % 360;
        // A negative hue, which can come from the red-sector remainder, is shifted into the 0 to
        // 360 range.
        if (wrappedHue < 0.0f) {
            wrappedHue += 360;
        }
        hsl[0] = wrappedHue < 0.0f ? 0.0f : Math.min(wrappedHue, 360.0f);
        hsl[1] = saturation < 0.0f ? 0.0f : Math.min(saturation, 1.0f);
        if (lightness >= 0.0f) {
            clampedLightness = Math.min(lightness, 1.0f);
        }
        hsl[2] = clampedLightness;
        return clampedLightness;
    }

    /**
     * Hashes the UTF-8 bytes of the string with MD5 and returns the 16-byte digest as 32 lowercase
     * hex characters. The missing-algorithm checked exception is rethrown unchecked.
     */
    public static String md5Hex(String origStr) {
        Intrinsics.checkNotNullParameter(origStr, "origStr");
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            Intrinsics.checkNotNullExpressionValue(messageDigest, "getInstance(...)");
            byte[] bytes = origStr.getBytes(kotlin.text.Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0 to 255, so -1 becomes "ff" rather
                // than a negative number.
                String str = String.format(Locale.US, "%02x", Arrays.copyOf(new Object[]{Integer.valueOf(b & 255)}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(locale, format, *args)");
                sb.append(str);
            }
            String string = sb.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            return string;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Moves every entry of a supported type from source to target, then clears the source. An
     * empty source returns early, leaving both untouched. Values that are not boolean, float, int,
     * long, string or set are not copied, but they are still removed by the clear.
     */
    public static void copyPreferences(SharedPreferences source, SharedPreferences target) {
        Map<String, ?> all = source.getAll();
        Intrinsics.checkNotNull(all);
        if (all.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = target.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Float) {
                editor.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                editor.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                editor.putLong(key, ((Number) value).longValue());
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                // Preference sets hold strings, so the set is cast to a string set.
                editor.putStringSet(key, (Set<String>) value);
            }
        }
        // The target is committed before the source is cleared, so the data has been written to
        // the target before it is deleted from the source.
        editor.commit();
        source.edit().clear().commit();
    }

    /**
     * Compares recursively. Lists must have equal size and pairwise deep-equal elements. Maps must
     * both be maps, agree on being BaseMap, have equal size and deep-equal values per key. Any
     * other values must share the exact class and be equal, so Integer 1 and Long 1L differ; two
     * nulls are equal.
     */
    public static boolean deepEquals(Object a, Object b) {
        if (a instanceof List) {
            if (!(b instanceof List) || ((List) a).size() != ((List) b).size()) {
                return false;
            }
            Iterator it = kotlin.sequences.SequencesKt.zip(kotlin.collections.CollectionsKt.asSequence((Iterable) a), kotlin.collections.CollectionsKt.asSequence((Iterable) b)).iterator();
            while (true) {
                Iterator pairIterator = it;
                if (!pairIterator.hasNext()) {
                    return true;
                }
                Pair pair = (Pair) pairIterator.next();
                if (!deepEquals(pair.component1(), pair.component2())) {
                    return false;
                }
            }
        } else {
            if (a instanceof Map) {
                // A BaseMap is never equal to a map that is not a BaseMap, even with the same
                // entries.
                if ((b instanceof Map) && ((a instanceof BaseMap) == (b instanceof BaseMap))) {
                    Map map = (Map) a;
                    if (map.size() == ((Map) b).size()) {
                        Iterator it2 = kotlin.collections.CollectionsKt.asSequence((Iterable) map.entrySet()).iterator();
                        while (it2.hasNext()) {
                            Map.Entry entry = (Map.Entry) it2.next();
                            Object key = entry.getKey();
                            // A key missing from b yields null there, so it matches only when a's
                            // value for that key is also null.
                            if (!deepEquals(entry.getValue(), ((Map) b).get(key))) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
            // The class check makes equality stricter than equals alone; a null on just one side
            // fails.
            if (a != null ? b == null || a.getClass() != b.getClass() || !Intrinsics.areEqual(a, b) : b != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null for a null or empty date or format. Otherwise it converts each PHP format
     * character through PhpToUnicodeDateChar into an ICU pattern. The date is parsed in the given
     * locale and resolved zone and returned as epoch milliseconds. A ParseException is reported
     * and yields null.
     */
    public static Duration parsePhpDate(String date, String phpDateFormat, Locale locale, String timeZone) {
        if (date == null || date.length() == 0 || phpDateFormat == null || phpDateFormat.length() == 0) {
            return null;
        }
        Intrinsics.checkNotNullParameter(phpDateFormat, "phpDateFormat");
        String unicodeDateFormat = kotlin.sequences.SequencesKt.joinToString(kotlin.sequences.SequencesKt.map(kotlin.text.StringsKt.asSequence(phpDateFormat),
                PhpToUnicodeDateChar.INSTANCE), "", "", "", -1, "...", null);
        DateFormat simpleDateFormat = new SimpleDateFormat(unicodeDateFormat, locale);
        simpleDateFormat.setTimeZone(getTimeZone(timeZone));
        try {
            Date dateParse = simpleDateFormat.parse(date);
            if (dateParse == null) {
                return null;
            }
            return new Duration(dateParse.getTime());
        } catch (ParseException e) {
            Preconditions2.reportException(e);
            return null;
        }
    }

    /**
     * Splits the query on "&" and decodes each name and value with the charset named by the first
     * "_charset_" parameter, falling back to UTF-8. Blank names are dropped, and only the first
     * value of a repeated name is kept. For example, "a=1&a=2&=x" gives {a=1}. A null query gives
     * an empty map.
     */
    public static LinkedHashMap parseQueryString(String queryString) {
        if (queryString == null) {
            return new LinkedHashMap<>();
        }
        Charset defaultCharset = kotlin.text.Charsets.UTF_8;
        Intrinsics.checkNotNullParameter(defaultCharset, "defaultEncoding");
        // The split is limited to 1000 pieces, so anything past the 999th "&" stays inside the
        // last piece.
        Iterable segments = (Iterable) kotlin.text.StringsKt.split(queryString, new String[]{"&"}, false, 1000);
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(segments, 10));
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // A segment without "=" becomes a name with an empty value; only the first "=" splits,
            // so "k=a=b" gives value "a=b".
            arrayList.add(new Pair(kotlin.text.StringsKt.substringBefore(str, "=", str), kotlin.text.StringsKt.substringAfter(str, "=", "")));
        }
        Iterator it2 = arrayList.iterator();
        Object obj;
        while (true) {
            if (!it2.hasNext()) {
                obj = null;
                break;
            }
            Object next = it2.next();
            // The charset value is taken raw, before any decoding, from the first matching pair.
            if (Intrinsics.areEqual(((Pair) next).getFirst(), "_charset_")) {
                obj = next;
                break;
            }
        }
        Pair pair = (Pair) obj;
        String charsetName;
        if (pair == null || (charsetName = (String) pair.getSecond()) == null) {
            charsetName = defaultCharset.name();
        }
        // Charset.forName throws for an unknown or illegal name, including an empty "_charset_="
        // value.
        Charset charsetForName = Charset.forName(charsetName);
        io.ktor.http.Parameters.Companion emptyParameters = io.ktor.http.Parameters.Companion;
        io.ktor.util.StringValuesBuilderImpl headersBuilder = new io.ktor.util.StringValuesBuilderImpl(true, 8);
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            Pair pair2 = (Pair) it3.next();
            String str2 = (String) pair2.component1();
            String str3 = (String) pair2.component2();
            Intrinsics.checkNotNull(charsetForName);
            headersBuilder.append(io.ktor.http.CodecsKt.decodeURLQueryComponent(str2, 0, str2.length(), false, charsetForName), io.ktor.http.CodecsKt.decodeURLQueryComponent(str3, 0, str3.length(), false, charsetForName));
        }
        Map mapToLinkedHashMap = io.ktor.util.StringValuesKt.toMap(headersBuilder.build());
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object item : mapToLinkedHashMap.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // Names are checked for blankness after decoding, so an encoded space alone is also
            // dropped.
            if (!kotlin.text.StringsKt.isBlank((String) entry.getKey())) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(linkedHashMap.size()));
        for (Object item : linkedHashMap.entrySet()) {
            Map.Entry entry2 = (Map.Entry) item;
            // Each name maps to a list of its values in order; only the first survives.
            linkedHashMap2.put(entry2.getKey(), (String) kotlin.collections.CollectionsKt.first((List) entry2.getValue()));
        }
        return new LinkedHashMap(linkedHashMap2);
    }

    /**
     * Runs the save on the IO dispatcher and resumes the caller's coroutine through the
     * continuation with the saved file result.
     */
    public static Object saveBitmapToFile(Context context, Bitmap bitmap, float quality, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), (scope, cont) -> BitmapTempFileSaverKt.saveBitmapToTempFile(context, bitmap, quality), continuation);
    }

    /**
     * Subscribes to the source; each notification that is an AppCycleDispatcher gets the callback
     * through dispatchAny, and any other notification is ignored.
     */
    public static final Subscription observeValue(ObservableSource $this$observeValue, Object callback) {
        Intrinsics.checkNotNullParameter($this$observeValue, "<this>");
        return $this$observeValue.subscribe(data -> { if (data instanceof com.calreren.sdk.infra.AppCycleDispatcher) ((com.calreren.sdk.infra.AppCycleDispatcher) data).dispatchAny(callback); });
    }

    /**
     * Subscribes so that every notification is passed unchanged to the function.
     */
    public static final Subscription observeCallback(ObservableSource $this$callback, kotlin.jvm.functions.Function1 continuation) {
        Intrinsics.checkNotNullParameter($this$callback, "<this>");
        return $this$callback.subscribe(continuation::invoke);
    }

    /**
     * Hex-encodes a copy of the bytes as two lowercase characters each; for example, bytes {0x0A,
     * -1} give "0aff".
     */
    public static final String toHex(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        byte[] bytesCopy = Arrays.copyOf(bytes, bytes.length);
        Intrinsics.checkNotNullExpressionValue(bytesCopy, "copyOf(this, size)");
        return kotlin.collections.ArraysKt.joinToString(bytesCopy, "", "", "", -1, "...", b -> String.format("%02x", b & 255));
    }

    /**
     * Degrees times pi over 180; for example, 90 gives about 1.5708.
     */
    public static double toRadians(double degrees) {
        return (degrees / 180.0d) * 3.141592653589793d;
    }

    /**
     * Decodes the hex string into bytes, decrypts them with the key derived from password and
     * salt, and returns the plaintext as UTF-8. An odd-length input drops its last character,
     * because the byte count is the length divided by 2.
     */
    public static String decryptAes(String password, String encrypted, byte[] salt) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpecDeriveAesKey = deriveAesKey(password, salt);
        // The input is hex-encoded, two characters per byte
        byte[] cipherBytes = new byte[encrypted.length() / 2];
        int length = cipherBytes.length;
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            String strSubstring = encrypted.substring(i2, i2 + 2);
            Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // Parsing base 16 accepts either letter case; values 128 to 255 wrap to negative
            // bytes, so "ff" becomes -1.
            cipherBytes[i] = (byte) Integer.valueOf(strSubstring, 16).intValue();
        }
        Cipher cipher = Cipher.getInstance("AES");
        // Mode 2 is Cipher.DECRYPT_MODE; Cipher.getInstance("AES") uses the provider's default
        // mode and padding, which must match encryptAes.
        cipher.init(2, secretKeySpecDeriveAesKey);
        byte[] plainBytes = cipher.doFinal(cipherBytes);
        Intrinsics.checkNotNullExpressionValue(plainBytes, "doFinal(...)");
        return new String(plainBytes, kotlin.text.Charsets.UTF_8);
    }

    /**
     * Encrypts the UTF-8 bytes of the payload with the password-derived key and returns the
     * ciphertext as uppercase hex, which decryptAes can read back.
     */
    public static String encryptAes(String password, String payloadJson, byte[] salt) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpecDeriveAesKey = deriveAesKey(password, salt);
        byte[] bytes = payloadJson.getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        Cipher cipher = Cipher.getInstance("AES");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, secretKeySpecDeriveAesKey);
        byte[] cipherBytes = cipher.doFinal(bytes);
        Intrinsics.checkNotNullExpressionValue(cipherBytes, "doFinal(...)");
        StringBuilder sb = new StringBuilder(cipherBytes.length * 2);
        for (byte b : cipherBytes) {
            // The high nibble comes first, then the low nibble, so byte 0x3C becomes "3C".
            sb.append("0123456789ABCDEF".charAt((b >> 4) & 15));
            sb.append("0123456789ABCDEF".charAt(b & 15));
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Joins the list's entries with "&", rendering each one through FormUrlEncodeEntry, without
     * truncation.
     */
    public static String formUrlEncode(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        StringBuilder sb = new StringBuilder();
        kotlin.collections.CollectionsKt.joinTo((Iterable) list, sb, "&", "", "", -1, "...", new FormUrlEncodeEntry(false));
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }
}
