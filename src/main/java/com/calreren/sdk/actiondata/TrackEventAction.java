/*
 * Sends an analytics event named by argument 0, with properties taken from argument 1. A missing
 * or blank name logs a warning and sends nothing. The data may be a map or a string holding a JSON
 * object. Any other value, or text that is not a JSON object, gives an empty property map. Map
 * keys are turned into strings before the event is handed to the context's analytics tracker.
 */
package com.calreren.sdk.actiondata;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.calreren.sdk.network.models.ExpressionEntrySerializer;
import com.calreren.sdk.parsers.JsonParser;
import com.calreren.sdk.report.AnalyticsEvent;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.Json;

public final class TrackEventAction implements ActionPerformer {
    public final ActionParams params;

    public TrackEventAction(ActionParams params) {
        this.params = params;
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        ActionParams actionParams = params;
        String eventName = CollectionFactory.asString(actionParams.createAction(0));
        Unit unit = Unit.INSTANCE;
        Map data = null;
        if (eventName != null) {
            // A blank name is treated like a missing one and falls through to the warning below.
            if (StringsKt.isBlank(eventName)) {
                eventName = null;
            }
            if (eventName != null) {
                // Event data may be given as a map or as a JSON object string
                Object value = CollectionFactory.asExpressionEntry(actionParams.createAction(1));
                if (value instanceof Map) {
                    data = (Map) value;
                } else if (value instanceof String) {
                    Json json = JsonParser.json;
                    String text = (String) value;
                    JsonElement element;
                    try {
                        // parseToJsonElement throws IllegalArgumentException on malformed text;
                        // catching it makes bad text yield no properties.
                        element = json.parseToJsonElement(text);
                    } catch (IllegalArgumentException e) {
                        element = null;
                    }
                    JsonObject jsonObject;
                    // Valid JSON that is not an object, such as an array or a number, is ignored
                    // as well.
                    if (element instanceof JsonObject) {
                        jsonObject = (JsonObject) element;
                    } else {
                        jsonObject = null;
                    }
                    if (jsonObject != null) {
                        data = (Map) ExpressionEntrySerializer.fromJsonElement(jsonObject);
                    }
                }
                Map properties;
                if (data != null) {
                    // Keys are converted with String.valueOf, so a null key becomes "null". The
                    // LinkedHashMap keeps the data's iteration order, and a later key that
                    // converts to the same string overwrites an earlier one; for example, keys 1
                    // and "1" both become "1".
                    properties = new LinkedHashMap<>(MapsKt.mapCapacity(data.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                        properties.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                } else {
                    properties = MapsKt.emptyMap();
                }
                context.analytics.tracker.track(new AnalyticsEvent(eventName, properties));
                return unit;
            }
        }
        // Reached only when the name is null or blank; Unit is returned in either case.
        context.logger.warn("JGOADTrackEvent", null, JGOADTrackEventNameRequiredMessage.INSTANCE);
        return unit;
    }
}
