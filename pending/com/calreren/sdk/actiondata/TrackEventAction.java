package com.calreren.sdk.actiondata;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.calreren.sdk.parsers.JsonCodec;
import com.calreren.sdk.report.AnalyticsEvent;
import checks.Preconditions2;
import conversions.CollectionFactory;
import core.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import parsing.JsonParser;

/**
 * Sends an analytics event named by param 0, with properties taken from param 1.
 */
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
        // When the name is null or W1 holds for it, nothing is tracked and only a warning is
        // logged.
        if (eventName != null) {
            if (kotlin.text.n_2.W1(eventName)) {
                eventName = null;
            }
            if (eventName != null) {
                // Event data may be given as a map or as a JSON object string
                Object value = actionParams.createAction(1).get(coil.a_2.n);
                if (value instanceof Map) {
                    data = (Map) value;
                } else if (value instanceof String) {
                    JsonParser json = JsonCodec.Companion;
                    String text = (String) value;
                    JsonElement element = json.parse(text);
                    JsonObject jsonObject;
                    if (element instanceof JsonObject) {
                        jsonObject = (JsonObject) element;
                    } else {
                        jsonObject = null;
                    }
                    if (jsonObject != null) {
                        data = Preconditions2.toMap(jsonObject);
                    }
                }
                Map properties;
                if (data != null) {
                    // Keys become strings through String.valueOf, so key 5 becomes "5" and a null
                    // key becomes "null". LinkedHashMap keeps the source order.
                    properties = new LinkedHashMap<>(CollectionFactory.mapCapacity(data.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                        properties.put(String.valueOf(entry.getKey()), entry.getValue());
                    }
                } else {
                    // Missing or unusable data still tracks the event.
                    properties = kotlin.collections.a0_2.J1();
                }
                context.analytics.tracker.track(new AnalyticsEvent(eventName, properties));
                return unit;
            }
        }
        context.logger.warn("JGOADTrackEvent", null, JGOADTrackEvent$perform$eventName$2$1.INSTANCE);
        return unit;
    }
}
