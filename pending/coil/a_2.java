package coil;

import adapters.Adapter;

import androidx.core.view.h1_2;

import bytes.DataBuffer;
import bytes.FilePath;
import bytes.OptionTable;

import coil.disk.k_2;
import coil.size.Scale;

import collect.CollectionFactory;

import com.bugsnag.android.e1_2;
import com.bugsnag.android.j1_2;
import com.bugsnag.android.s_2;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.wearable.CapabilityApi;
import com.ibm.icu.impl.v0_2;
import com.calreren.sdk.JGONFCTypeNameFormat;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.box.JGOContentSize;
import com.calreren.sdk.box.params.AttributeValue;
import com.calreren.sdk.box.params.AttributeValueResolver;
import com.calreren.sdk.box.params.AutoLayoutType;
import com.calreren.sdk.box.params.ExpressionLayoutType;
import com.calreren.sdk.box.params.ExpressionValue;
import com.calreren.sdk.box.params.FillLayoutType;
import com.calreren.sdk.box.params.FitLayoutType;
import com.calreren.sdk.box.params.JGOBoxType;
import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.LayoutTypeCompanion;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.PercentExpression;
import com.calreren.sdk.box.params.PercentValue;
import com.calreren.sdk.box.params.ValueType;
import com.calreren.sdk.box.params.ValueTypeAdapter;
import com.calreren.sdk.box.params.WrappedValueType;
import com.calreren.sdk.geometry.JGOPoint;
import com.calreren.sdk.infra.InfraHandler;
import com.calreren.sdk.infra.InfraProvider;
import com.calreren.sdk.infra.InfraService;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.parsers.JsonParser;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.Distance;
import com.calreren.sdk.util.DistanceUnitCompanion;
import com.calreren.sdk.util.Duration;
import com.calreren.sdk.util.IdGenerator;
import com.calreren.sdk.util.JGODistanceUnit;
import com.calreren.sdk.util.JGOTypedNumber;
import com.calreren.sdk.util.NumberType;
import com.calreren.sdk.util.NumberTypeCompanion;

import common.Preconditions2;

import de.ILoggerFactory;
import de.Logger;

import expressions.ExpressionEntry;

import geometry.PointFactory;

import intl.LocaleDelegate;
import intl.LocaleItem;
import intl.LocaleListValue;
import intl.LocaleWrapper;

import java.io.EOFException;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jsonformat.JsonFormat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.p_2;
import kotlin.sequences.Sequence;
import kotlin.sequences.q_2;
import kotlin.text.o_2;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import okio.ByteString;

import org.slf4j.helpers.NOPLogger;

import packets.PacketBuilder;
import packets.PacketReader;

import app.util.ExpressionFactory;
import parsing.JsonParserCompanion;

import recognition.TextItem;

/**
 * Each static field holds a separate instance. Instances carry no fields, so every instance method
 * behaves the same whichever instance is used.
 */
public final class a_2 implements coil.network.e_2, e1_2, s_2, PendingResultUtil.ResultConverter, InfraService, TimeSource, AttributeValue,
        AttributeValueResolver, ValueType, InfraProvider, InfraHandler, ILoggerFactory, Adapter, zzu, LocaleDelegate, kotlin.coroutines.h_2 {

    /**
     * b and d are mutable and start as null.
     */
    public static i_2 b;
    public static k_2 d;
    public static final a_2 a = new a_2();
    public static final a_2 c = new a_2();
    public static final a_2 e = new a_2();
    public static final a_2 f = new a_2();
    public static final a_2 g = new a_2();
    public static final a_2 i = new a_2();
    public static final a_2 j = new a_2();
    public static final a_2 k = new a_2();
    public static final a_2 n = new a_2();
    public static final a_2 o = new a_2();
    public static final a_2 r = new a_2();
    public static final a_2 s = new a_2();
    public static final a_2 t = new a_2();
    public static final a_2 v = new a_2();
    public static final a_2 w = new a_2();
    public static final a_2 x = new a_2();
    public static final a_2 y = new a_2();
    public static final a_2 A = new a_2();

    /**
     * The arguments are ignored, and the instance carries no state.
     */
    public a_2(long firstValue, long secondValue, boolean flag) {
    }

    /**
     * Missing or unconvertible values take the type's default.
     */
    public static NodeAttribute A(Box box, ExpressionEntry entry, JGONodeAttributeKey key, ValueType valueType) {
        return y(box, entry, key, valueType, valueType.getDefaultValue());
    }

    /**
     * Like A, but the resolver may supply a shared value for recognised layout types.
     */
    public static NodeAttribute B(Box box, ExpressionEntry entry, JGONodeAttributeKey key, ValueType valueType, AttributeValueResolver resolver) {
        Object defaultValue = valueType.getDefaultValue();
        return x(box, entry != null ? entry.value : null, defaultValue, key, valueType, resolver);
    }

    public static NodeAttribute C(BoxNode node, JGONodeAttributeKey key, ValueType valueType, AttributeValue value) {
        Object defaultValue = valueType.getDefaultValue();
        return new NodeAttribute(node, key, valueType, value, defaultValue);
    }

    /**
     * A constant attribute: there is no expression, and value serves as its default.
     */
    public static NodeAttribute D(Box box, JGONodeAttributeKey key, ValueType valueType, Object value) {
        return new NodeAttribute(box, key, valueType, null, value);
    }

    /**
     * Decodes base64 text; trailing '=' padding may be present or absent. Checked exceptions from
     * the packet classes escape unwrapped through rethrow$.
     */
    public static byte[] E(String encodedData) {
        try {
            int[] table = io.ktor.util.d_2.a;
            PacketBuilder builder = new PacketBuilder();
            PacketReader packet;
            try {
                // Strip the trailing '=' padding before decoding.
                int index = o_2.i2(encodedData);
                while (-1 < index && encodedData.charAt(index) == '=') {
                    index--;
                }
                // Example: "TWE=" becomes "TWE", and text of only '=' becomes empty.
                String trimmed = -1 < index ? encodedData.substring(0, index + 1) : "";
                Preconditions2.writeText(builder, trimmed, 0, trimmed.length(), kotlin.text.a_2.a);
                packet = builder.build();
            } catch (Throwable th) {
                builder.close();
                throw th;
            }
            PacketBuilder output = new PacketBuilder();
            PacketReader decoded;
            try {
                byte[] decodeBuffer = new byte[4];
                while (packet.remaining() > 0L) {
                    // A short final read leaves stale bytes from the previous group in
                    // decodeBuffer. They only reach bits below the bytes written, so the output is
                    // unaffected.
                    int read = Preconditions2.readAvailable(packet, decodeBuffer, 0, 4);
                    int chunk = 0;
                    for (int position = 0; position < 4; position++) {
                        byte value = decodeBuffer[position];
                        // Each character adds 6 bits, the first highest: position 0 shifts by 18,
                        // position 3 by 0. The table is indexed by the unsigned byte, 0 to 255.
                        chunk |= (byte) ((byte) io.ktor.util.d_2.a[value & 0xff] & 0x3f) << (3 - position) * 6;
                    }
                    // Each group of four characters yields up to three bytes.
                    int padding = 4 - read;
                    // Bytes go out from bit 16 down to bit 8 * padding. Read 4 gives 3 bytes, read
                    // 3 gives 2, read 2 gives 1, and read 1 gives none because padding 3 exceeds
                    // 2.
                    int byteIndex = 2;
                    if (padding <= 2) {
                        while (true) {
                            output.writeByte((byte) (chunk >> byteIndex * 8 & 0xff));
                            if (byteIndex == padding) {
                                break;
                            }
                            byteIndex--;
                        }
                    }
                }
                decoded = output.build();
            } catch (Throwable th) {
                output.close();
                throw th;
            }
            long capacity = Integer.MAX_VALUE;
            long remaining = decoded.remaining();
            if (capacity > remaining) {
                capacity = remaining;
            }
            long zero = 0;
            // Initial size is the decoded byte count, capped at Integer.MAX_VALUE.
            byte[] byteArray = new byte[(int) (capacity < zero ? zero : capacity)];
            int offset = 0;
            while (offset < Integer.MAX_VALUE) {
                int read = Preconditions2.readAvailable(decoded, byteArray, offset, Math.min(Integer.MAX_VALUE, byteArray.length) - offset);
                if (read <= 0) {
                    break;
                }
                offset += read;
                // A full array is doubled before the next read. offset is positive here, so the
                // new size is larger.
                if (byteArray.length == offset) {
                    byteArray = Arrays.copyOf(byteArray, offset * 2);
                }
            }
            if (offset < 0) {
                throw new EOFException("Not enough bytes available to read 0 bytes: " + (0 - offset) + " more required");
            }
            // Trim so the result length equals the bytes actually read.
            if (offset != byteArray.length) {
                byteArray = Arrays.copyOf(byteArray, offset);
            }
            return byteArray;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Encodes as padded base64 with the '+' and '/' alphabet. Example: "Man" (0x4D 0x61 0x6E)
     * gives "TWFu".
     */
    public static String F(byte[] data) {
        int[] table = io.ktor.util.d_2.a;
        int length = data.length;
        // digit is used only for the tail and counts down from the highest 6-bit group.
        int digit = 3;
        char[] chars = new char[androidx.compose.runtime.m_2.g(length, 8, 6, 3)];
        int index = 0;
        int outIndex = 0;
        while (true) {
            int next = index + 3;
            if (next > data.length) {
                break;
            }
            byte first = data[index];
            byte second = data[index + 1];
            // index now points at the group's third byte; it is reset to next after four
            // characters.
            index += 2;
            int chunk = data[index] & 0xff | ((first & 0xff) << 16 | (second & 0xff) << 8);
            int position = 3;
            while (-1 < position) {
                // Characters come from the top 6 bits down: shifts 18, 12, 6, 0.
                chars[outIndex] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(chunk >> position * 6 & 0x3f);
                position--;
                outIndex++;
            }
            index = next;
        }
        int remaining = data.length - index;
        String result;
        if (remaining == 0) {
            result = kotlin.text.n_2.R1(chars, 0, outIndex);
        } else {
            int chunk;
            if (remaining == 1) {
                chunk = (data[index] & 0xff) << 16;
            } else {
                int high = (data[index] & 0xff) << 16;
                chunk = (data[index + 1] & 0xff) << 8 | high;
            }
            // One leftover byte gives padding 2: two characters plus "==". Two leftover bytes give
            // padding 1: three characters plus "=". Example: "Ma" gives "TWE=".
            int padding = (3 - remaining) * 8 / 6;
            if (padding <= 3) {
                int nextOut;
                while (true) {
                    nextOut = outIndex + 1;
                    chars[outIndex] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                            .charAt(chunk >> digit * 6 & 0x3f);
                    if (digit == padding) {
                        break;
                    }
                    digit--;
                    outIndex = nextOut;
                }
                outIndex = nextOut;
            }
            int padIndex = 0;
            while (padIndex < padding) {
                chars[outIndex] = '=';
                padIndex++;
                outIndex++;
            }
            result = kotlin.text.n_2.R1(chars, 0, outIndex);
        }
        return result;
    }

    public static FilePath G(String path, boolean normalize) {
        ByteString marker = okio.internal.b_2.a;
        DataBuffer buffer = new DataBuffer();
        buffer.writeString(path);
        return okio.internal.b_2.d(buffer, normalize);
    }

    /**
     * Converts without normalizing, using the text File.toString gives.
     */
    public static FilePath H(File file) {
        String separator = FilePath.SEPARATOR;
        String path = file.toString();
        return G(path, false);
    }

    /**
     * A null result from J counts as false.
     */
    public static boolean I(Object value) {
        Boolean booleanOrNull = J(value);
        return booleanOrNull != null ? booleanOrNull.booleanValue() : false;
    }

    /**
     * Returns null for null and for strings the W1 check accepts. Numbers are false only at zero;
     * Float and Double count as zero within 1e-05, and NaN counts as true.
     */
    public static Boolean J(Object value) {
        if (value != null) {
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            if (value instanceof Integer) {
                return !Preconditions2.areEqual(value, 0);
            }
            if (value instanceof Long) {
                return !Preconditions2.areEqual(value, 0L);
            }
            if (value instanceof Float) {
                double floatValue = ((Number) value).floatValue();
                return !(!Double.isNaN(floatValue) && !Double.isNaN(0.0) && Math.abs(floatValue - 0.0) < 1e-05);
            }
            if (value instanceof Double) {
                double doubleValue = ((Number) value).doubleValue();
                return !(!Double.isNaN(doubleValue) && !Double.isNaN(0.0) && Math.abs(doubleValue - 0.0) < 1e-05);
            }
            if (!(value instanceof String)) {
                if (value instanceof Duration) {
                    return 0L != ((Duration) value).millis;
                }
                if (value instanceof Collection) {
                    return !((Collection) value).isEmpty();
                }
                if (value instanceof Map) {
                    return !((Map) value).isEmpty();
                }
                if (value instanceof JGOTypedNumber) {
                    return !(((JGOTypedNumber) value).value.doubleValue() == 0.0);
                }
                // Values with a sequence form are true when non-empty, so an empty int[] is false.
                // Objects with no sequence form are true.
                Sequence sequence = T(value);
                boolean hasItems = true;
                if (sequence != null) {
                    Iterator iterator = sequence.iterator();
                    if (iterator != null) {
                        hasItems = iterator.hasNext();
                    }
                }
                return hasItems;
            }
            // Integer text decides by value, so "0" is false. Other text is true unless it is
            // empty or U1 matches it to "false", so "0.0" and "no" are true.
            String text = (String) value;
            if (!kotlin.text.n_2.W1(text)) {
                try {
                    return Integer.parseInt(text) != 0;
                } catch (NumberFormatException e) {
                    return text.length() > 0 && !kotlin.text.n_2.U1(text, "false", true);
                }
            }
        }
        return null;
    }

    /**
     * Returns null for null and unsupported types. Strings go through v0_2.a0, and a Duration
     * gives its milliseconds.
     */
    public static Double M(Object value) {
        if (value != null) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            if (value instanceof Boolean) {
                return ((Boolean) value).booleanValue() ? 1.0 : 0.0;
            }
            if (value instanceof String) {
                return v0_2.a0((String) value);
            }
            if (value instanceof Duration) {
                return (double) ((Duration) value).millis;
            }
            if (value instanceof JGOTypedNumber) {
                return ((JGOTypedNumber) value).value.doubleValue();
            }
        }
        return null;
    }

    public static Float N(Object value) {
        try {
            Float result = null;
            if (value != null) {
                if (value instanceof Number) {
                    result = ((Number) value).floatValue();
                } else if (value instanceof Boolean) {
                    result = ((Boolean) value).booleanValue() ? 1.0F : 0.0F;
                } else if (value instanceof String) {
                    String text = (String) value;
                    StringBuilder builder = new StringBuilder();
                    int length = text.length();
                    for (int position = 0; position < length; position++) {
                        char charAt = text.charAt(position);
                        // Only digits, '-' and '.' are kept, so "$3.50" becomes "3.50" and "1,5"
                        // becomes "15". The result must match i_2.a before parsing, and a failed
                        // parse leaves null.
                        if (Character.isDigit(charAt) || charAt == '-' || charAt == '.') {
                            ((Appendable) builder).append(charAt);
                        }
                    }
                    String filteredText = builder.toString();
                    try {
                        if (kotlin.text.i_2.a.matches(filteredText)) {
                            result = Float.parseFloat(filteredText);
                        }
                    } catch (NumberFormatException e) {
                    }
                } else if (value instanceof Duration) {
                    result = (float) ((Duration) value).millis;
                } else if (value instanceof JGOTypedNumber) {
                    result = ((JGOTypedNumber) value).value.floatValue();
                }
            }
            return result;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static Integer O(Object value) {
        Integer result = null;
        if (value != null) {
            if (value instanceof Number) {
                result = ((Number) value).intValue();
            } else if (value instanceof Boolean) {
                result = ((Boolean) value).booleanValue() ? 1 : 0;
            } else if (value instanceof String) {
                String text = (String) value;
                if (!kotlin.text.n_2.W1(text)) {
                    Integer parsed = kotlin.text.m_2.O1(text);
                    if (parsed == null) {
                        // Non-integer text falls back to a double truncated toward zero: "3.9"
                        // gives 3 when v0_2.a0 parses it.
                        Double parsedDouble = v0_2.a0(text);
                        if (parsedDouble != null) {
                            result = (int) parsedDouble.doubleValue();
                        }
                    } else {
                        result = parsed;
                    }
                }
            } else if (value instanceof Duration) {
                // M, N and R give a Duration in milliseconds, but here it becomes whole seconds:
                // 2500 ms gives 2.
                result = (int) (((Duration) value).millis / 1000);
            } else if (value instanceof JGOTypedNumber) {
                result = ((JGOTypedNumber) value).value.intValue();
            }
        }
        return result;
    }

    /**
     * A List is returned as the same instance. Maps and JSON object text become one {"key",
     * "value"} map per entry, so {"a":1} gives [{key=a, value=1}]. JSON text that is neither an
     * array nor an object gives null.
     */
    public static List P(Object value) {
        List list;
        if (value instanceof List) {
            list = (List) value;
        } else {
            ArrayList entries;
            if (!(value instanceof Map)) {
                if (!(value instanceof String)) {
                    // Arrays, iterables and sequences are copied into a new list; anything T
                    // rejects gives null.
                    Sequence sequence = T(value);
                    if (sequence != null) {
                        return q_2.K1(sequence);
                    }
                    return null;
                }
                JsonElement element = JsonParserCompanion.parse((String) value);
                if (element instanceof JsonArray) {
                    return Preconditions2.toList((JsonArray) element);
                }
                if (!(element instanceof JsonObject)) {
                    return null;
                }
                LinkedHashMap map = Preconditions2.toMap((JsonObject) element);
                entries = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Pair[] pairs = new Pair[2];
                    Object key = entry.getKey();
                    pairs[0] = new Pair<>("key", key);
                    Object entryValue = entry.getValue();
                    pairs[1] = new Pair<>("value", entryValue);
                    entries.add(kotlin.collections.a0_2.P1(pairs));
                }
            } else {
                Map map = (Map) value;
                entries = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Pair[] pairs = new Pair[2];
                    Object key = entry.getKey();
                    pairs[0] = new Pair<>("key", key);
                    Object entryValue = entry.getValue();
                    pairs[1] = new Pair<>("value", entryValue);
                    entries.add(kotlin.collections.a0_2.P1(pairs));
                }
            }
            list = entries;
        }
        return list;
    }

    /**
     * Only a Map, or text that parses to a JSON object, gives a map; JSON array text gives null.
     */
    public static Map Q(Object value) {
        Map map;
        if (value instanceof Map) {
            map = (Map) value;
        } else {
            if (value instanceof String) {
                JsonElement element = JsonParserCompanion.parse((String) value);
                JsonObject jsonObject;
                if (element instanceof JsonObject) {
                    jsonObject = (JsonObject) element;
                } else {
                    jsonObject = null;
                }
                if (jsonObject != null) {
                    return Preconditions2.toMap(jsonObject);
                }
            }
            map = null;
        }
        return map;
    }

    public static Number R(Object value) {
        // Numbers come back as they are, not widened. A Duration becomes its milliseconds as a
        // Long; anything else goes through M and may be null.
        return value instanceof Number ? (Number) value : value instanceof Duration ? (Number) Long.valueOf(((Duration) value).millis) : M(value);
    }

    public static JGOPoint S(Object value) {
        Map map = Q(value);
        Pair coordinates;
        if (map != null) {
            Object latitude = map.get("latitude");
            // "latitude" is used only when its value is non-null; otherwise "lat" is read.
            Double lat = M(latitude == null ? map.get("lat") : latitude);
            Object longitude = map.get("longitude");
            if (longitude == null) {
                longitude = map.get("lng");
                if (longitude == null) {
                    longitude = map.get("lon");
                }
            }
            Double lng = M(longitude);
            coordinates = new Pair<>(lat, lng);
        } else {
            Sequence sequence = T(value);
            // A string that is not a JSON object ends here, because T returns null for strings.
            if (sequence == null) {
                return null;
            }
            List list = q_2.K1(sequence);
            if (list == null) {
                return null;
            }
            // A sequence is read as [latitude, longitude], so [40.7, -74.0] gives latitude 40.7.
            Double lat = M(kotlin.collections.s_2.r2(0, list));
            Double lng = M(kotlin.collections.s_2.r2(1, list));
            coordinates = new Pair<>(lat, lng);
        }
        Double lat = (Double) coordinates.component1();
        Double lng = (Double) coordinates.component2();
        // Both coordinates must convert; if either is missing or unparsable, the result is null.
        if (lat != null && lng != null) {
            double latitudeValue = lat;
            double longitudeValue = lng;
            return PointFactory.create(latitudeValue, longitudeValue);
        }
        return null;
    }

    /**
     * Returns null, not an empty sequence, when the value has no sequence form. Strings and maps
     * fall into this case, and callers read null as "not a collection".
     */
    public static Sequence T(Object value) {
        Sequence sequence;
        if (value instanceof Sequence) {
            sequence = (Sequence) value;
        } else if (value instanceof Object[]) {
            sequence = kotlin.collections.n_2.b2((Object[]) value);
        } else if (value instanceof Iterable) {
            sequence = kotlin.collections.s_2.j2((Iterable) value);
        } else if (value instanceof Collection) {
            sequence = kotlin.collections.s_2.j2((Iterable) value);
        } else {
            kotlin.sequences.e_2 empty = kotlin.sequences.e_2.a;
            // An empty primitive array of any type yields e_2.a instead of a wrapper.
            if (value instanceof int[]) {
                int[] intArray = (int[]) value;
                if (!(intArray.length == 0)) {
                    return new h1_2(intArray, 4);
                }
            } else if (value instanceof long[]) {
                long[] longArray = (long[]) value;
                if (!(longArray.length == 0)) {
                    return new h1_2(longArray, 5);
                }
            } else if (value instanceof short[]) {
                short[] shortArray = (short[]) value;
                if (!(shortArray.length == 0)) {
                    return new h1_2(shortArray, 3);
                }
            } else if (value instanceof char[]) {
                char[] charArray = (char[]) value;
                if (!(charArray.length == 0)) {
                    return new h1_2(charArray, 9);
                }
            } else if (value instanceof byte[]) {
                byte[] byteArray = (byte[]) value;
                if (!(byteArray.length == 0)) {
                    return new h1_2(byteArray, 2);
                }
            } else if (value instanceof float[]) {
                float[] floatArray = (float[]) value;
                if (!(floatArray.length == 0)) {
                    return new h1_2(floatArray, 6);
                }
            } else if (value instanceof double[]) {
                double[] doubleArray = (double[]) value;
                if (!(doubleArray.length == 0)) {
                    return new h1_2(doubleArray, 7);
                }
            } else {
                if (!(value instanceof boolean[])) {
                    return null;
                }
                boolean[] booleanArray = (boolean[]) value;
                if (!(booleanArray.length == 0)) {
                    return new h1_2(booleanArray, 8);
                }
            }
            sequence = empty;
        }
        return sequence;
    }

    /**
     * null stays null. Maps become JSON object text and sequence-like values JSON array text;
     * anything else uses toString, so a string comes back unchanged.
     */
    public static String U(a_2 converter, Object value) {
        String format;
        if (value == null) {
            format = null;
        } else if (value instanceof Map) {
            JsonFormat json = JsonParser.json;
            JsonObject element = Preconditions2.toJsonObject((Map) value);
            format = json.encodeToString(JsonObject.Companion.serializer(), element);
        } else {
            Sequence sequence = T(value);
            if (sequence == null) {
                format = value.toString();
            } else {
                JsonFormat json = JsonParser.json;
                JsonArray element = Preconditions2.toJsonArray(q_2.K1(sequence));
                format = json.encodeToString(JsonArray.Companion.serializer(), element);
            }
        }
        return format;
    }

    /**
     * Returned strings keep the caller's order. Trie results index that order, so when one option
     * is a prefix of another, the one listed first wins.
     */
    public static OptionTable V(ByteString... byteStrings) {
        int length = byteStrings.length;
        int tableIndex = 0;
        // With no options, the trie is a select node with zero choices and no prefix match (-1).
        if (length == 0) {
            ByteString[] emptyStrings = new ByteString[0];
            int[] emptyTrie = {0, -1};
            return new OptionTable(emptyStrings, emptyTrie);
        }
        ArrayList list = kotlin.collections.n_2.n2(byteStrings);
        p_2.b2(list);
        ArrayList placeholders = new ArrayList<>(byteStrings.length);
        for (ByteString byteString : byteStrings) {
            placeholders.add(Integer.valueOf(-1));
        }
        Integer[] boxed = (Integer[]) placeholders.toArray(new Integer[0]);
        // indexes[i] holds the caller's position of the i-th sorted string. The binary search
        // relies on list being sorted by the same ordering.
        ArrayList indexes = CollectionFactory.arrayListOf(Arrays.copyOf(boxed, boxed.length));
        int position = 0;
        for (ByteString byteString : byteStrings) {
            indexes.set(CollectionFactory.binarySearch(list, byteString), position);
            position++;
        }
        // Sorting puts the empty string first, so checking index 0 covers every option.
        if (!(((ByteString) list.get(0)).size() > 0)) {
            throw new IllegalArgumentException("the empty byte string is not a supported option".toString());
        }
        // Drop options that can never match because a shorter prefix comes first.
        int next;
        for (int current = 0; current < list.size(); current = next) {
            ByteString prefix = (ByteString) list.get(current);
            int candidateIndex;
            next = candidateIndex = current + 1;
            while (candidateIndex < list.size()) {
                ByteString candidate = (ByteString) list.get(candidateIndex);
                if (!candidate.startsWith(prefix)) {
                    break;
                }
                if (!(candidate.size() != prefix.size())) {
                    throw new IllegalArgumentException(("duplicate option: " + candidate).toString());
                }
                // Example: ["ab", "abc"] drops "abc". ["abc", "ab"] keeps both, with "abc" at
                // index 0 and "ab" at index 1. After a removal, candidateIndex stays put because
                // the next entry shifts into it.
                if (((Number) indexes.get(candidateIndex)).intValue() > ((Number) indexes.get(current)).intValue()) {
                    list.remove(candidateIndex);
                    indexes.remove(candidateIndex);
                    continue;
                }
                candidateIndex++;
            }
        }
        DataBuffer trieBuffer = new DataBuffer();
        v(0L, trieBuffer, 0, list, 0, list.size(), indexes);
        // Every trie entry is a 4-byte int, so buffer size / 4 is the entry count.
        int[] trie = new int[(int) (trieBuffer.size / 4)];
        while (!trieBuffer.isExhausted()) {
            trie[tableIndex] = trieBuffer.readInt();
            tableIndex++;
        }
        Object[] copy = Arrays.copyOf(byteStrings, byteStrings.length);
        ByteString[] strings = (ByteString[]) copy;
        return new OptionTable(strings, trie);
    }

    /**
     * Non-finite Double and Float values become Integer 0. Values whose fraction is under 1e-05
     * become Integer through intValue. Examples: 3.0, 3.000001 and -2.000001 become 3, 3 and -2,
     * while 2.5 and 2.99999 stay unchanged. Other Number types pass through as they are.
     */
    public static Number W(Number number) {
        Integer zero = 0;
        if (number instanceof Double) {
            double doubleValue = number.doubleValue();
            if (!(!Double.isInfinite(doubleValue) && !Double.isNaN(doubleValue))) {
                return zero;
            }
            double fraction = number.doubleValue() % 1;
            if (!Double.isNaN(fraction) && !Double.isNaN(0.0) && Math.abs(fraction - 0.0) < 1e-05) {
                return number.intValue();
            }
        } else if (number instanceof Float) {
            float floatValue = number.floatValue();
            if (!(!Float.isInfinite(floatValue) && !Float.isNaN(floatValue))) {
                return zero;
            }
            float fraction = number.floatValue() % 1;
            if (!Float.isNaN(fraction) && !Float.isNaN(0.0F) && Math.abs(fraction - 0.0F) < 1e-05) {
                number = number.intValue();
            }
        }
        return number;
    }

    // Writes the trie node for byteStrings[fromIndex, toIndex) at the given prefix depth.
    public static void v(long nodeOffset, DataBuffer node, int byteStringOffset, ArrayList byteStrings, int fromIndex, int toIndex, ArrayList indexes) {
        // Preconditions: the range is non-empty, sorted, and every string is at least
        // byteStringOffset long. Entries are 32-bit ints. A select node is [count, prefixIndex,
        // count bytes ascending, count results]. A scan node is [-byteCount, prefixIndex,
        // byteCount bytes, one result]. A result of zero or more is an option index; a negative
        // result is the negated absolute int offset of a child node. nodeOffset is the absolute
        // int position where node's buffer begins.
        if (!(fromIndex < toIndex)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (int position = fromIndex; position < toIndex; position++) {
            if (!(((ByteString) byteStrings.get(position)).size() >= byteStringOffset)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        ByteString from = (ByteString) byteStrings.get(fromIndex);
        ByteString to = (ByteString) byteStrings.get(toIndex - 1);
        int prefixIndex;
        // If the first string ends exactly at this depth, it matches here. Its option index
        // becomes prefixIndex and it leaves the range. Sorting puts it first and duplicates were
        // rejected, so at most one string can do this. Another string always remains, because a
        // lone string ending here is written as a direct result and never recursed into.
        if (byteStringOffset == from.size()) {
            prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
            fromIndex++;
            from = (ByteString) byteStrings.get(fromIndex);
        } else {
            prefixIndex = -1;
        }
        // The range is sorted, so if the first and last strings share this byte, every string
        // does.
        if (from.getByte(byteStringOffset) != to.getByte(byteStringOffset)) {
            // Select node: one branch per distinct byte at this offset.
            int selectChoiceCount = 1;
            for (int position = fromIndex + 1; position < toIndex; position++) {
                if (((ByteString) byteStrings.get(position - 1)).getByte(byteStringOffset) != ((ByteString) byteStrings.get(position)).getByte(byteStringOffset)) {
                    selectChoiceCount++;
                }
            }
            long size = node.size;
            long intSize = 4;
            // Children start after the two header ints, the byte labels and the result slots.
            // Example: a node at absolute int 10 with three choices puts its first child at 10 + 2
            // + 3 * 2 = 18.
            long childNodesOffset = selectChoiceCount * 2 + (size / intSize + nodeOffset + 2);
            node.writeInt(selectChoiceCount);
            node.writeInt(prefixIndex);
            for (int position = fromIndex; position < toIndex; position++) {
                byte rangeByte = ((ByteString) byteStrings.get(position)).getByte(byteStringOffset);
                if (position == fromIndex || rangeByte != ((ByteString) byteStrings.get(position - 1)).getByte(byteStringOffset)) {
                    node.writeInt(rangeByte & 0xff);
                }
            }
            // Children are buffered apart so all result slots stay contiguous. Each child's offset
            // is read from this buffer's size before that child is written.
            DataBuffer childNodes = new DataBuffer();
            int rangeEnd;
            for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                byte rangeByte = ((ByteString) byteStrings.get(fromIndex)).getByte(byteStringOffset);
                int scan;
                int rangeStart = scan = fromIndex + 1;
                while (true) {
                    if (scan >= toIndex) {
                        rangeEnd = toIndex;
                        break;
                    }
                    if (rangeByte != ((ByteString) byteStrings.get(scan)).getByte(byteStringOffset)) {
                        rangeEnd = scan;
                        break;
                    }
                    scan++;
                }
                // A byte no other string shares, which is also the string's last byte, needs no
                // child; the option index goes straight into the slot.
                if (rangeStart == rangeEnd && byteStringOffset + 1 == ((ByteString) byteStrings.get(fromIndex)).size()) {
                    node.writeInt(((Number) indexes.get(fromIndex)).intValue());
                } else {
                    node.writeInt((int) (childNodes.size / intSize + childNodesOffset) * -1);
                    v(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, fromIndex, rangeEnd, indexes);
                }
            }
            node.writeAll(childNodes);
        } else {
            // Scan node: the shared prefix of all strings in range.
            int min = Math.min(from.size(), to.size());
            int scanByteCount = 0;
            for (int position = byteStringOffset; position < min && from.getByte(position) == to.getByte(position); position++) {
                scanByteCount++;
            }
            long size = node.size;
            long intSize = 4;
            // Example: a two-byte scan at absolute int 0 puts its child at 0 + 2 + 2 + 1 = 5.
            long childNodesOffset = size / intSize + nodeOffset + 2 + scanByteCount + 1L;
            node.writeInt(-scanByteCount);
            node.writeInt(prefixIndex);
            int end = byteStringOffset + scanByteCount;
            for (; byteStringOffset < end; byteStringOffset++) {
                node.writeInt(from.getByte(byteStringOffset) & 0xff);
            }
            // A single string must end exactly after the scanned bytes.
            if (fromIndex + 1 == toIndex) {
                if (!(end == ((ByteString) byteStrings.get(fromIndex)).size())) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                node.writeInt(((Number) indexes.get(fromIndex)).intValue());
            } else {
                DataBuffer childNodes = new DataBuffer();
                // The child buffer is still empty here, so this always points at childNodesOffset.
                node.writeInt((int) (childNodes.size / intSize + childNodesOffset) * -1);
                v(childNodesOffset, childNodes, end, byteStrings, fromIndex, toIndex, indexes);
                node.writeAll(childNodes);
            }
        }
    }

    /**
     * Example: a 100x50 source into 200x200 gives scales 2.0 and 4.0, so FILL returns 4.0 and FIT
     * 2.0. A zero source side yields Infinity or NaN instead of throwing.
     */
    public static final double w(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Scale scale) {
        double widthScale = (double) dstWidth / srcWidth;
        double heightScale = (double) dstHeight / srcHeight;
        double multiplier;
        switch (scale) {
            case FILL:
                multiplier = Math.max(widthScale, heightScale);
                break;
            case FIT:
                multiplier = Math.min(widthScale, heightScale);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return multiplier;
    }

    /**
     * fallback is only used on the constant path; an expression attribute always gets valueType's
     * default.
     */
    public static NodeAttribute x(Box box, Object declared, Object fallback, JGONodeAttributeKey observableKey, ValueType valueType, AttributeValueResolver resolver) {
        AttributeValue expressionContent = null;
        String text;
        if (declared instanceof String) {
            text = (String) declared;
        } else {
            text = null;
        }
        if (text != null) {
            JGOBoxType type = box.getBoxType();
            LayoutType layoutType = LayoutTypeCompanion.parse(text, observableKey, type);
            // The resolver is asked first. A new ExpressionValue is built only when the text
            // parses as a layout type and the resolver is absent or returns null.
            if (layoutType != null && (resolver == null || (expressionContent = resolver.resolve(box, layoutType)) == null)) {
                expressionContent = new ExpressionValue((String) declared, layoutType, box.context.owner.services.expressionParser);
            }
        }
        NodeAttribute attribute;
        if (expressionContent != null) {
            attribute = new NodeAttribute(box, observableKey, valueType, expressionContent, valueType.getDefaultValue());
        } else {
            IdGenerator typeConverter = box.getTypeConverter();
            Object parsedValue = valueType.convert(declared, typeConverter, ParseContext.EMPTY);
            // A declared value that is absent or fails to convert is replaced by fallback.
            attribute = D(box, observableKey, valueType, parsedValue != null ? parsedValue : fallback);
        }
        return attribute;
    }

    public static NodeAttribute y(Box box, ExpressionEntry entry, JGONodeAttributeKey key, ValueType valueType, Object defaultValue) {
        return x(box, entry != null ? entry.value : null, defaultValue, key, valueType, null);
    }

    /**
     * n is the value type, and its convert returns its input unchanged.
     */
    public static NodeAttribute z(BoxNode node, ExpressionEntry entry, JGONodeAttributeKey observableKey, ExpressionFactory expressionParser) {
        a_2 valueType = a_2.n;
        Object value = null;
        Object declared;
        if (entry != null) {
            declared = entry.value;
        } else {
            declared = null;
        }
        String text;
        if (declared instanceof String) {
            text = (String) declared;
        } else {
            text = null;
        }
        ExpressionValue expression;
        if (text != null) {
            // Only values starting with '^' are treated as expressions.
            if (!o_2.B2(text, '^')) {
                text = null;
            }
            if (text != null) {
                expression = new ExpressionValue(text, ExpressionLayoutType.INSTANCE, expressionParser);
            } else {
                expression = null;
            }
        } else {
            expression = null;
        }
        if (entry != null) {
            Object raw = entry.value;
            // An expression entry leaves value null, so the default is whatever convertValue
            // yields for null. Any other non-null entry value becomes the default.
            if (raw != null && expression == null) {
                value = raw;
            }
        }
        Object defaultValue = Preconditions2.convertValue(valueType, value, node.getTypeConverter());
        return new NodeAttribute(node, observableKey, valueType, expression, defaultValue);
    }

    /**
     * Other values are first turned into text by U, so numbers and lists are matched in string or
     * JSON form. Group 1 is the amount, and whatever fromString returns for group 2 becomes the
     * type.
     */
    public JGOTypedNumber K(Object value) {
        JGOTypedNumber typedNumber;
        if (value instanceof JGOTypedNumber) {
            typedNumber = (JGOTypedNumber) value;
        } else {
            String text = U(this, value);
            typedNumber = null;
            if (text != null && !kotlin.text.n_2.W1(text)) {
                kotlin.text.e_2 match = JGOTypedNumber.PATTERN.matchEntire(text);
                if (match != null) {
                    kotlin.text.f_2 result = (kotlin.text.f_2) match;
                    String amount = (String) ((kotlin.collections.b0_2) result.a()).get(1);
                    Number number;
                    if (amount != null) {
                        number = v0_2.a0(amount);
                    } else {
                        number = null;
                    }
                    if (number != null) {
                        Double doubleValue = number.doubleValue();
                        String typeName = (String) ((kotlin.collections.b0_2) result.a()).get(2);
                        NumberType numberType = NumberTypeCompanion.fromString(typeName);
                        typedNumber = new JGOTypedNumber(doubleValue, numberType);
                    }
                }
            }
        }
        return typedNumber;
    }

    public Distance L(Object value) {
        Distance distance;
        if (value instanceof Distance) {
            distance = (Distance) value;
        } else {
            String text = U(this, value);
            distance = null;
            if (text != null && !kotlin.text.n_2.W1(text)) {
                kotlin.text.e_2 match = Distance.PATTERN.matchEntire(text);
                if (match != null) {
                    kotlin.text.f_2 result = (kotlin.text.f_2) match;
                    String amount = (String) ((kotlin.collections.b0_2) result.a()).get(1);
                    Number number;
                    if (amount != null) {
                        number = v0_2.a0(amount);
                    } else {
                        number = null;
                    }
                    if (number != null) {
                        double doubleValue = number.doubleValue();
                        String unitName = (String) ((kotlin.collections.b0_2) result.a()).get(2);
                        JGODistanceUnit unit = DistanceUnitCompanion.fromString(unitName);
                        // Unlike K, an unrecognised unit gives null instead of a result.
                        if (unit != null) {
                            distance = new Distance(doubleValue, unit);
                        }
                    }
                }
            }
        }
        return distance;
    }

    @Override
    public LocaleListValue getCurrent() {
        // Reads the default locale on every call, so later changes show up. The list always holds
        // exactly one entry.
        Locale locale = Locale.getDefault();
        LocaleWrapper platformLocale = new LocaleWrapper(locale);
        List list = CollectionFactory.listOf(new LocaleItem(platformLocale));
        return new LocaleListValue(list);
    }

    /**
     * b, c, d, g, l, m, n and t all discard their input.
     */
    @Override
    public void b(String msg) {
    }

    @Override
    public void c(String msg, Throwable throwable) {
    }

    @Override
    public Object convert(Result result) {
        // Any result that is not a GetCapabilityResult throws ClassCastException.
        return ((CapabilityApi.GetCapabilityResult) result).getCapability();
    }

    @Override
    public void d(String msg) {
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public Logger getLogger(String name) {
        // Returns the same NOP logger for every name, so nothing is logged.
        return NOPLogger.NOP_LOGGER;
    }

    @Override
    public void g(String msg, Throwable throwable) {
    }

    @Override
    public LayoutType getType() {
        return FitLayoutType.INSTANCE;
    }

    @Override
    public Object convert(Object value, IdGenerator typeConverter, ParseContext nestedContext) {
        // Returns the input unchanged. With getDefaultValue null, x uses fallback whenever
        // declared is null.
        return value;
    }

    @Override
    public Object getDefaultValue() {
        return null;
    }

    @Override
    public WrappedValueType asOptional() {
        // A new wrapper is made on every call.
        return new WrappedValueType(this);
    }

    @Override
    public Object evaluate(BoxNode node, NodeAttribute attr, ParseContext context) {
        // The node must be a Box; any other BoxNode throws ClassCastException.
        Box box = (Box) node;
        return box.computeContentSize(JGOContentSize.FIT, context);
    }

    @Override
    public void l(String msg) {
    }

    @Override
    public void m(String message, Exception exception) {
    }

    @Override
    public void n() {
    }

    /**
     * Fit maps to j, an instance of this class whose evaluate computes the FIT content size.
     * Percent values get a new PercentExpression on each call. Any other type gives null, which
     * makes x build an ExpressionValue.
     */
    @Override
    public AttributeValue resolve(Box node, LayoutType type) {
        return Preconditions2.areEqual(type, FitLayoutType.INSTANCE) ? j
                : Preconditions2.areEqual(type, FillLayoutType.INSTANCE) ? com.google.android.gms.wearable.internal.f_2.b
                : Preconditions2.areEqual(type, AutoLayoutType.INSTANCE) ? j1_2.c
                : type instanceof PercentValue
                ? new PercentExpression((PercentValue) type) : null;
    }

    @Override
    public ValueTypeAdapter orDefault(Object value) {
        return Preconditions2.orDefault(this, value);
    }

    @Override
    public boolean q() {
        return true;
    }

    @Override
    public Object parse(Object value, IdGenerator typeConverter, ParseContext context) {
        return Preconditions2.parse(this, value, typeConverter, context);
    }

    @Override
    public String s() {
        return "unknown";
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void t(String msg) {
    }

    @Override
    public LocaleWrapper parseLanguageTag(String languageTag) {
        // Locale.forLanguageTag does not throw on ill-formed tags; it keeps whatever fields parse.
        // It throws NullPointerException on null.
        Locale locale = Locale.forLanguageTag(languageTag);
        return new LocaleWrapper(locale);
    }

    @Override
    public Object zza(Object value) {
        // The value must be a TextItem. Null text becomes "", so callers never receive null.
        String text = ((TextItem) value).text;
        return text == null ? "" : text;
    }

    private a_2() {
    }

    /**
     * The arguments are ignored, and the instance carries no state.
     */
    public a_2(JGONFCTypeNameFormat tnf, byte[] payload) {
    }

    /**
     * Throws any Throwable, checked or not, without wrapping or declaring it; the cast to T is
     * erased, so it cannot fail. It never returns, and call sites write "throw rethrow$(th)" so
     * the path ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
