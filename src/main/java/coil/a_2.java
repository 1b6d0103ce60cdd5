/*
 * Coerces loosely typed values such as booleans, numbers, text, Durations, maps, arrays,
 * iterables, sequences and JSON text into booleans, numbers, lists, maps, points, sequences and
 * strings, and builds NodeAttribute objects from declared entry values. T is the shared step that
 * turns any list-like input into a Sequence, and J, P, S and U rely on it, while K and L render
 * their input through U before matching it. Attribute building runs through x, which A, B and y
 * call: string text is parsed into a layout kind and, if that succeeds, becomes an expression
 * value; otherwise the value type converts the literal. Instances of the class also serve as a
 * pass-through value type and as a resolver that maps fit, fill, auto and percent layout kinds to
 * content-size values.
 */
package coil;






import com.calreren.sdk.JGONFCTypeNameFormat;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.box.ContentSizeExpression;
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
import com.calreren.sdk.box.params.ValueTypes;
import com.calreren.sdk.box.params.WrappedValueType;
import com.calreren.sdk.geometry.JGOPoint;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.parsers.JsonParser;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.CurrencyCode;
import com.calreren.sdk.util.CurrencyCodeCompanion;
import com.calreren.sdk.util.Distance;
import com.calreren.sdk.util.DistanceUnitParser;
import com.calreren.sdk.util.Duration;
import com.calreren.sdk.util.IdGenerator;
import com.calreren.sdk.util.JGODistanceUnit;
import com.calreren.sdk.util.JGOTypedNumber;



import com.calreren.sdk.network.models.ExpressionEntry;

import com.calreren.sdk.geometry.PointFactory;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import kotlin.Pair;
import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;




import app.util.ExpressionFactory;


/**
 * Instances hold no fields, so every instance behaves the same: as a value type, convert returns
 * its input and the default is null, and as a resolver, fixed layout kinds map to content-size
 * values. The static helpers need no instance.
 */
public final class a_2 implements TimeSource, AttributeValue, AttributeValueResolver, ValueType {

    /**
     * Each of these eighteen shared instances is created through the private no-argument
     * constructor, and none carries state of its own.
     */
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

    public a_2(long firstValue, long secondValue, boolean flag) {
    }

    /**
     * Uses the value type's own default as the fallback and goes through y, which passes no
     * resolver to x. Any entry text that parses as a layout kind therefore always becomes a plain
     * ExpressionValue.
     */
    public static NodeAttribute A(Box box, ExpressionEntry entry, JGONodeAttributeKey key, ValueType valueType) {
        return y(box, entry, key, valueType, valueType.getDefaultValue());
    }

    /**
     * Works like A, except that x first asks the caller's resolver for a ready value before it
     * builds an ExpressionValue. A null entry reaches x as a null declared value, and the
     * attribute then holds the type's converted null or, failing that, its default.
     */
    public static NodeAttribute B(Box box, ExpressionEntry entry, JGONodeAttributeKey key, ValueType valueType, AttributeValueResolver resolver) {
        Object defaultValue = valueType.getDefaultValue();
        return x(box, entry != null ? entry.value : null, defaultValue, key, valueType, resolver);
    }

    /**
     * Wraps a value that is already built and takes the fallback from the value type.
     */
    public static NodeAttribute C(BoxNode node, JGONodeAttributeKey key, ValueType valueType, AttributeValue value) {
        Object defaultValue = valueType.getDefaultValue();
        return new NodeAttribute(node, key, valueType, value, defaultValue);
    }

    /**
     * Makes a literal attribute with no expression part, placing the given value in the default
     * slot; x stores converted literals this way.
     */
    public static NodeAttribute D(Box box, JGONodeAttributeKey key, ValueType valueType, Object value) {
        return new NodeAttribute(box, key, valueType, null, value);
    }

    /**
     * Collapses J's three-way answer into a boolean, so a null input, blank text and anything else
     * J returns null for all count as false.
     */
    public static boolean I(Object value) {
        Boolean booleanOrNull = J(value);
        return booleanOrNull != null ? booleanOrNull.booleanValue() : false;
    }

    /**
     * Returns a truthiness verdict, or null when the input is null or a blank string. Any other
     * input gets a definite answer from one of the branches below.
     */
    public static Boolean J(Object value) {
        if (value != null) {
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            if (value instanceof Integer) {
                // Integer and Long inputs are true for any nonzero value, so -1 counts as true.
                return !Intrinsics.areEqual(value, 0);
            }
            if (value instanceof Long) {
                return !Intrinsics.areEqual(value, 0L);
            }
            if (value instanceof Float) {
                // The Float is widened to double and compared with zero using a 1e-05 tolerance,
                // so 0.000001 is false and 0.0001 is true.
                double floatValue = ((Number) value).floatValue();
                return !(!Double.isNaN(floatValue) && !Double.isNaN(0.0) && Math.abs(floatValue - 0.0) < 1e-05);
            }
            if (value instanceof Double) {
                double doubleValue = ((Number) value).doubleValue();
                return !(!Double.isNaN(doubleValue) && !Double.isNaN(0.0) && Math.abs(doubleValue - 0.0) < 1e-05);
            }
            // A non-string value that matches none of the listed kinds is passed to T. When T
            // gives null, the value counts as true. Non-empty arrays and sequences are also true,
            // while an empty array of any kind is false because its sequence has no first item.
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
            // Text that parses as an integer is true unless it equals zero, so "0" is false and
            // "12" is true. Other text is true except "false" in any letter case, which means "no"
            // and "0.0" are both true.
            String text = (String) value;
            if (!kotlin.text.StringsKt.isBlank(text)) {
                try {
                    return Integer.parseInt(text) != 0;
                } catch (NumberFormatException e) {
                    return text.length() > 0 && !kotlin.text.StringsKt.equals(text, "false", true);
                }
            }
        }
        return null;
    }

    /**
     * Returns null for null and unsupported types. Strings go through toDoubleOrNull, and a Duration
     * gives its milliseconds.
     */
    public static Double M(Object value) {
        if (value != null) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            if (value instanceof Boolean) {
                // true maps to 1.0 and false to 0.0. Unlike N, text with extra characters such as
                // "$3" gives null here because the text is not filtered.
                return ((Boolean) value).booleanValue() ? 1.0 : 0.0;
            }
            if (value instanceof String) {
                return kotlin.text.StringsKt.toDoubleOrNull((String) value);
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

    /**
     * Accepts the same input kinds as M but returns a Float and strips text down to number
     * characters first. Text with nothing parseable left, such as "abc", which filters to an empty
     * string, yields null.
     */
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
                        // becomes "15". The result must read as a float number, and a failed
                        // parse leaves null.
                        if (Character.isDigit(charAt) || charAt == '-' || charAt == '.') {
                            ((Appendable) builder).append(charAt);
                        }
                    }
                    String filteredText = builder.toString();
                    try {
                        // toFloatOrNull screens the filtered text first, so leftovers such as
                        // "1-2" or ".." leave the result null and never reach parseFloat.
                        if (kotlin.text.StringsKt.toFloatOrNull(filteredText) != null) {
                            result = Float.parseFloat(filteredText);
                        }
                    } catch (NumberFormatException e) {
                    }
                } else if (value instanceof Duration) {
                    // A Duration gives its milliseconds as a float, so 1500 ms becomes 1500.0.
                    result = (float) ((Duration) value).millis;
                } else if (value instanceof JGOTypedNumber) {
                    result = ((JGOTypedNumber) value).value.floatValue();
                }
            }
            return result;
        } catch (Throwable th) {
            // Any throwable is rethrown unchanged through rethrow$, so the method declares no
            // checked exceptions even when one passes through.
            throw rethrow$(th);
        }
    }

    /**
     * Numbers are narrowed with intValue, so 3.7 gives 3 and a Long past the int range wraps
     * around. Blank or unparseable text gives null.
     */
    public static Integer O(Object value) {
        Integer result = null;
        if (value != null) {
            if (value instanceof Number) {
                result = ((Number) value).intValue();
            } else if (value instanceof Boolean) {
                result = ((Boolean) value).booleanValue() ? 1 : 0;
            } else if (value instanceof String) {
                String text = (String) value;
                if (!kotlin.text.StringsKt.isBlank(text)) {
                    Integer parsed = kotlin.text.StringsKt.toIntOrNull(text);
                    if (parsed == null) {
                        // Non-integer text falls back to a double truncated toward zero: "3.9"
                        // gives 3 when toDoubleOrNull parses it.
                        Double parsedDouble = kotlin.text.StringsKt.toDoubleOrNull(text);
                        if (parsedDouble != null) {
                            result = (int) parsedDouble.doubleValue();
                        }
                    } else {
                        result = parsed;
                    }
                }
            } else if (value instanceof Duration) {
                // Unlike M and N, a Duration converts to whole seconds here, with integer
                // division: 1500 ms gives 1 and 999 ms gives 0.
                result = (int) (((Duration) value).millis / 1000);
            } else if (value instanceof JGOTypedNumber) {
                result = ((JGOTypedNumber) value).value.intValue();
            }
        }
        return result;
    }

    /**
     * Returns a List unchanged. A Map, or JSON object text, becomes a list with one map per entry
     * holding "key" and "value", so {"a":1} gives [{key=a, value=1}]. JSON array text becomes its
     * parsed list, and arrays, iterables and sequences are copied through T. Null and any other
     * input give null.
     */
    public static List P(Object value) {
        List list;
        if (value instanceof List) {
            list = (List) value;
        } else {
            ArrayList entries;
            if (!(value instanceof Map)) {
                if (!(value instanceof String)) {
                    Sequence sequence = T(value);
                    if (sequence != null) {
                        return kotlin.sequences.SequencesKt.toList(sequence);
                    }
                    return null;
                }
                // Parsed JSON that is neither an array nor an object, such as a bare number, gives
                // null.
                JsonElement element = app.util.JsonTextParser.parse((String) value);
                if (element instanceof JsonArray) {
                    return (List) JsonParser.toValue(element);
                }
                if (!(element instanceof JsonObject)) {
                    return null;
                }
                LinkedHashMap map = (LinkedHashMap) JsonParser.toValue(element);
                entries = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Pair[] pairs = new Pair[2];
                    Object key = entry.getKey();
                    pairs[0] = new Pair<>("key", key);
                    Object entryValue = entry.getValue();
                    pairs[1] = new Pair<>("value", entryValue);
                    // Each entry becomes a two-key map so callers can read both parts by name. The
                    // list follows the map's iteration order, which for a LinkedHashMap is
                    // insertion order.
                    entries.add(kotlin.collections.MapsKt.mapOf(pairs));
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
                    entries.add(kotlin.collections.MapsKt.mapOf(pairs));
                }
            }
            list = entries;
        }
        return list;
    }

    /**
     * Returns a Map unchanged, or the map parsed from JSON object text. Every other input gives
     * null, including null itself, lists and JSON array text.
     */
    public static Map Q(Object value) {
        Map map;
        if (value instanceof Map) {
            map = (Map) value;
        } else {
            if (value instanceof String) {
                JsonElement element = app.util.JsonTextParser.parse((String) value);
                JsonObject jsonObject;
                if (element instanceof JsonObject) {
                    jsonObject = (JsonObject) element;
                } else {
                    jsonObject = null;
                }
                if (jsonObject != null) {
                    return (Map) JsonParser.toValue(jsonObject);
                }
            }
            map = null;
        }
        return map;
    }

    public static Number R(Object value) {
        // A Number is kept as it is, a Duration becomes its milliseconds as a Long, and everything
        // else goes through M. So the text "2.5" gives 2.5, and unsupported types give null.
        return value instanceof Number ? (Number) value : value instanceof Duration ? (Number) Long.valueOf(((Duration) value).millis) : M(value);
    }

    /**
     * A map or JSON object supplies latitude under "latitude" or "lat" and longitude under
     * "longitude", "lng" or "lon". Any other input uses the first two items of a list-like value.
     * Both coordinates must convert through M, so {"lat": "10", "lng": 20} gives a point, while a
     * missing or non-numeric coordinate gives null.
     */
    public static JGOPoint S(Object value) {
        Map map = Q(value);
        Pair coordinates;
        if (map != null) {
            Object latitude = map.get("latitude");
            // The full key name is looked up first, and the short name only when the full one is
            // absent or maps to null.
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
            if (sequence == null) {
                return null;
            }
            List list = kotlin.sequences.SequencesKt.toList(sequence);
            if (list == null) {
                return null;
            }
            // getOrNull makes a one-item list give a null longitude and so no point. Items after
            // the second are ignored.
            Double lat = M(kotlin.collections.CollectionsKt.getOrNull(list, 0));
            Double lng = M(kotlin.collections.CollectionsKt.getOrNull(list, 1));
            coordinates = new Pair<>(lat, lng);
        }
        Double lat = (Double) coordinates.component1();
        Double lng = (Double) coordinates.component2();
        if (lat != null && lng != null) {
            double latitudeValue = lat;
            double longitudeValue = lng;
            return PointFactory.create(latitudeValue, longitudeValue);
        }
        return null;
    }

    /**
     * Wraps arrays of every element type, iterables and sequences as a Sequence without copying
     * the items. Null and any other value give null, which callers read as "not list-like": J
     * treats that as true, while P, S and U fall back to other handling.
     */
    public static Sequence T(Object value) {
        Sequence sequence;
        if (value instanceof Sequence) {
            sequence = (Sequence) value;
        } else if (value instanceof Object[]) {
            sequence = kotlin.collections.ArraysKt.asSequence((Object[]) value);
        } else if (value instanceof Iterable) {
            sequence = kotlin.collections.CollectionsKt.asSequence((Iterable) value);
        } else if (value instanceof Collection) {
            sequence = kotlin.collections.CollectionsKt.asSequence((Iterable) value);
        } else {
            Sequence empty = kotlin.sequences.SequencesKt.emptySequence();
            // An empty primitive array of any type yields the empty sequence instead of a wrapper.
            if (value instanceof int[]) {
                int[] intArray = (int[]) value;
                if (!(intArray.length == 0)) {
                    return kotlin.collections.ArraysKt.asSequence(intArray);
                }
            } else if (value instanceof long[]) {
                long[] longArray = (long[]) value;
                if (!(longArray.length == 0)) {
                    return kotlin.collections.ArraysKt.asSequence(longArray);
                }
            } else if (value instanceof short[]) {
                short[] shortArray = (short[]) value;
                if (!(shortArray.length == 0)) {
                    return kotlin.collections.ArraysKt.asSequence(shortArray);
                }
            } else if (value instanceof char[]) {
                char[] charArray = (char[]) value;
                if (!(charArray.length == 0)) {
                    return kotlin.collections.ArraysKt.asSequence(charArray);
                }
            } else if (value instanceof byte[]) {
                byte[] byteArray = (byte[]) value;
                if (!(byteArray.length == 0)) {
                    return kotlin.collections.ArraysKt.asSequence(byteArray);
                }
            } else if (value instanceof float[]) {
                float[] floatArray = (float[]) value;
                if (!(floatArray.length == 0)) {
                    return kotlin.collections.ArraysKt.asSequence(floatArray);
                }
            } else if (value instanceof double[]) {
                double[] doubleArray = (double[]) value;
                if (!(doubleArray.length == 0)) {
                    return kotlin.collections.ArraysKt.asSequence(doubleArray);
                }
            } else {
                // boolean[] is the last array kind checked, so any value that reaches this point
                // and is not a boolean array returns null.
                if (!(value instanceof boolean[])) {
                    return null;
                }
                boolean[] booleanArray = (boolean[]) value;
                if (!(booleanArray.length == 0)) {
                    return kotlin.collections.ArraysKt.asSequence(booleanArray);
                }
            }
            sequence = empty;
        }
        return sequence;
    }

    /**
     * Renders a value as text. Null stays null, a Map is encoded as JSON object text, a list-like
     * value as JSON array text, and everything else uses toString. A String input therefore comes
     * back as itself, and the number 5 as "5". K and L match their patterns against this text.
     */
    public static String U(a_2 converter, Object value) {
        String format;
        if (value == null) {
            format = null;
        } else if (value instanceof Map) {
            Json json = JsonParser.json;
            JsonObject element = (JsonObject) JsonParser.toElement(value);
            format = json.encodeToString(JsonObject.Companion.serializer(), element);
        } else {
            Sequence sequence = T(value);
            if (sequence == null) {
                format = value.toString();
            } else {
                Json json = JsonParser.json;
                JsonArray element = (JsonArray) JsonParser.toElement(kotlin.sequences.SequencesKt.toList(sequence));
                format = json.encodeToString(JsonArray.Companion.serializer(), element);
            }
        }
        return format;
    }

    /**
     * Non-finite Double and Float values become Integer 0. Values whose fraction is under 1e-05
     * become Integer through intValue. Examples: 3.0, 3.000001 and -2.000001 become 3, 3 and -2,
     * while 2.5 and 2.99999 stay unchanged. Other Number types pass through as they are.
     * A whole value past the int range, such as 1e10, becomes Long through longValue instead.
     */
    public static Number W(Number number) {
        Integer zero = 0;
        if (number instanceof Double) {
            double doubleValue = number.doubleValue();
            if (!(!Double.isInfinite(doubleValue) && !Double.isNaN(doubleValue))) {
                return zero;
            }
            // The remainder keeps the sign of the input, so -2.5 % 1 is -0.5 and is not treated as
            // a whole number.
            double fraction = number.doubleValue() % 1;
            if (!Double.isNaN(fraction) && !Double.isNaN(0.0) && Math.abs(fraction - 0.0) < 1e-05) {
                if (Math.abs(doubleValue) > Integer.MAX_VALUE) return number.longValue();
                return number.intValue();
            }
        } else if (number instanceof Float) {
            float floatValue = number.floatValue();
            if (!(!Float.isInfinite(floatValue) && !Float.isNaN(floatValue))) {
                return zero;
            }
            float fraction = number.floatValue() % 1;
            if (!Float.isNaN(fraction) && !Float.isNaN(0.0F) && Math.abs(fraction - 0.0F) < 1e-05) {
                if (Math.abs(floatValue) > Integer.MAX_VALUE) return number.longValue();
                // For a Float, the int result replaces number and falls through to the final
                // return, while the Double branch returns at once; both paths produce the same
                // kind of value.
                number = number.intValue();
            }
        }
        return number;
    }

    /**
     * Chooses between an expression and a literal. String text is parsed into a layout kind for
     * this key and box type. If that produces a kind, the resolver may supply a ready value, and
     * otherwise the raw text becomes an ExpressionValue built with the scene's expression factory.
     * Only when no expression results does the value type convert the declared value.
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
            // The assignment inside the condition keeps a non-null resolver result. A null
            // resolver and a null result both lead to a new ExpressionValue. With this class as
            // the resolver, a kind equal to FillLayoutType.INSTANCE gets
            // ContentSizeExpression.FILL.
            if (layoutType != null && (resolver == null || (expressionContent = resolver.resolve(box, layoutType)) == null)) {
                expressionContent = new ExpressionValue((String) declared, layoutType, box.getScene().getContext().getExpressionFactory());
            }
        }
        NodeAttribute attribute;
        if (expressionContent != null) {
            // An expression-backed attribute takes the value type's default as its fallback, never
            // the caller's fallback argument.
            attribute = new NodeAttribute(box, observableKey, valueType, expressionContent, valueType.getDefaultValue());
        } else {
            IdGenerator typeConverter = box.getTypeConverter();
            Object parsedValue = valueType.convert(declared, typeConverter, ParseContext.EMPTY);
            // The caller's fallback applies only on this path, and only when convert returns null,
            // for example when declared is null and the type maps null to null.
            attribute = D(box, observableKey, valueType, parsedValue != null ? parsedValue : fallback);
        }
        return attribute;
    }

    public static NodeAttribute y(Box box, ExpressionEntry entry, JGONodeAttributeKey key, ValueType valueType, Object defaultValue) {
        // Passes no resolver, so x always wraps parsed layout text in a plain ExpressionValue.
        return x(box, entry != null ? entry.value : null, defaultValue, key, valueType, null);
    }

    /**
     * Unlike x, this method skips the layout-kind parse and marks text as an expression only by
     * its leading caret, building it with ExpressionLayoutType and the given factory. The value
     * type is one of this class's own instances, so conversion leaves the raw value as it is.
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
            if (!kotlin.text.StringsKt.startsWith(text, '^', false)) {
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
            // The raw value becomes the default only when no expression was made. "^a" gives an
            // expression with a null default, while "abc" or 5 gives no expression and that value
            // as the default.
            if (raw != null && expression == null) {
                value = raw;
            }
        }
        // Since this class's convert returns its input, the default is the raw value itself, or
        // null.
        Object defaultValue = valueType.convert(value, node.getIdGenerator(), ParseContext.EMPTY);
        return new NodeAttribute(node, observableKey, valueType, expression, defaultValue);
    }

    public JGOTypedNumber K(Object value) {
        JGOTypedNumber typedNumber;
        if (value instanceof JGOTypedNumber) {
            typedNumber = (JGOTypedNumber) value;
        } else {
            String text = U(this, value);
            typedNumber = null;
            if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
                kotlin.text.MatchResult match = JGOTypedNumber.PATTERN.matchEntire(text);
                if (match != null) {
                    String amount = match.getGroupValues().get(1);
                    Number number;
                    if (amount != null) {
                        number = kotlin.text.StringsKt.toDoubleOrNull(amount);
                    } else {
                        number = null;
                    }
                    if (number != null) {
                        Double doubleValue = number.doubleValue();
                        String typeName = match.getGroupValues().get(2);
                        CurrencyCode numberType = CurrencyCodeCompanion.parse(typeName);
                        typedNumber = new JGOTypedNumber(doubleValue, numberType);
                    }
                }
            }
        }
        return typedNumber;
    }

    /**
     * Works like K but matches Distance.PATTERN. It also returns null when
     * DistanceUnitParser.parse does not recognize group 2, so a valid amount with an unknown unit
     * gives no distance.
     */
    public Distance L(Object value) {
        Distance distance;
        if (value instanceof Distance) {
            distance = (Distance) value;
        } else {
            String text = U(this, value);
            distance = null;
            if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
                kotlin.text.MatchResult match = Distance.PATTERN.matchEntire(text);
                if (match != null) {
                    String amount = match.getGroupValues().get(1);
                    Number number;
                    if (amount != null) {
                        number = kotlin.text.StringsKt.toDoubleOrNull(amount);
                    } else {
                        number = null;
                    }
                    if (number != null) {
                        double doubleValue = number.doubleValue();
                        String unitName = match.getGroupValues().get(2);
                        JGODistanceUnit unit = DistanceUnitParser.parse(unitName);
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
    public LayoutType getType() {
        // As a value type, this class reports the fit layout kind.
        return FitLayoutType.INSTANCE;
    }

    @Override
    public Object convert(Object value, IdGenerator typeConverter, ParseContext nestedContext) {
        // Conversion is the identity. When this class is the value type passed to x, the literal
        // path stores the declared value, and the caller's fallback is used only when that value
        // is null.
        return value;
    }

    @Override
    public Object getDefaultValue() {
        // With a null default, A and C leave attributes built with this type holding null as the
        // fallback.
        return null;
    }

    @Override
    public WrappedValueType asOptional() {
        return new WrappedValueType(this);
    }

    @Override
    public Object evaluate(BoxNode node, NodeAttribute attr, ParseContext context) {
        // The node must be a Box for this cast to succeed. The result is the box's content size
        // measured in FIT mode for the given context.
        Box box = (Box) node;
        return box.computeContentSize(JGOContentSize.FIT, context);
    }

    @Override
    public AttributeValue resolve(Box node, LayoutType type) {
        // Fit maps to the shared instance j, whose evaluate measures fit content size. Fill and
        // auto map to the ContentSizeExpression constants, and a PercentValue gets a new
        // PercentExpression. Any other kind gives null, which makes x build a plain
        // ExpressionValue.
        return Intrinsics.areEqual(type, FitLayoutType.INSTANCE) ? j
                : Intrinsics.areEqual(type, FillLayoutType.INSTANCE) ? ContentSizeExpression.FILL
                : Intrinsics.areEqual(type, AutoLayoutType.INSTANCE) ? ContentSizeExpression.AUTO
                : type instanceof PercentValue
                ? new PercentExpression((PercentValue) type) : null;
    }

    @Override
    public ValueTypeAdapter orDefault(Object value) {
        // Default handling is delegated to ValueTypes with this instance as the base type.
        return ValueTypes.withDefault(this, value);
    }

    @Override
    public Object parse(Object value, IdGenerator typeConverter, ParseContext context) {
        // Parsing is delegated to ValueTypes.parseValue with this instance as the type.
        return ValueTypes.parseValue(this, value, typeConverter, context);
    }

    /**
     * Used by the shared static instances.
     */
    private a_2() {
    }

    public a_2(JGONFCTypeNameFormat tnf, byte[] payload) {
    }

    /**
     * The unchecked cast to the inferred type parameter lets any Throwable, checked or not, leave
     * without a throws clause. The RuntimeException return type is never produced; it only lets
     * callers write "throw rethrow$(th)" as a statement that type-checks.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
