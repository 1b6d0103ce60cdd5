/*
 * Shows a date, time or date-time picker from positional action parameters. Slot 0 is the picker
 * type, slot 1 the source box, 2 the attribute, 3 the format, 4 a second box, 5 the style, 6 the
 * title format, 7 the title, 8 and 9 the range limits, 10 the timezone, 11 the mode and 12 the
 * granularity. The limits are ordered and the current time is clamped into them. The initial
 * selection comes from the source box's attribute or from the clamped time. The picker is then
 * shown on the main executor, and the result of that call is returned.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.box.params.NodeAttributeKeyParser;
import com.calreren.sdk.infra.InfraUtilsKt;
import com.calreren.sdk.infra.TextFormatter;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.ui.JGODatePickerMode;
import com.calreren.sdk.util.CalendarDate;
import com.calreren.sdk.util.Duration;
import com.calreren.sdk.util.JGODateTime;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;

public final class DatePickerAction implements ActionPerformer {
    public static final DatePickerActionCompanion Companion = new DatePickerActionCompanion();
    public static final CalendarDate MIN_DATE = new CalendarDate(1900, 1, 1);
    public static final CalendarDate MAX_DATE = new CalendarDate(2100, 12, 31);
    public final ActionParams params;

    public DatePickerAction(ActionParams params) {
        this.params = params;
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        ActionParams params = this.params;
        String typeName = CollectionFactory.asString(params.createAction(0));
        JGOADDatePicker.DatePickerType type;
        // Matching is case-insensitive, so "Date" gives DATE, "TIME" gives TIME, and any other
        // value, including null, gives DATE_TIME.
        if (StringsKt.equals(typeName, "date", true)) {
            type = JGOADDatePicker.DatePickerType.DATE;
        } else if (StringsKt.equals(typeName, "time", true)) {
            type = JGOADDatePicker.DatePickerType.TIME;
        } else {
            type = JGOADDatePicker.DatePickerType.DATE_TIME;
        }
        ValueResolver valueResolver = params.createAction(1);
        com.calreren.sdk.box.params.ValueType boxType = com.calreren.sdk.box.params.ValueTypes.BOX;
        // This box is only read: its attribute supplies the picker's initial value.
        Box resolvedBox = (Box) valueResolver.resolve(boxType);
        String attribute = CollectionFactory.asString(params.createAction(2));
        // Without an attribute name the box's "text" attribute is read.
        if (attribute == null) {
            attribute = "text";
        }
        // blank formats fall back to the default for the picker type
        String format = CollectionFactory.asString(params.createAction(3));
        if (format != null) {
            if (StringsKt.isBlank(format)) {
                format = null;
            }
            if (format == null) {
                format = DatePickerActionCompanion.defaultFormat(Companion, type);
            }
        } else {
            format = DatePickerActionCompanion.defaultFormat(Companion, type);
        }
        // This box is not read here; it is passed unchanged to the picker call.
        Box box = (Box) params.createAction(4).resolve(boxType);
        String styleValue = CollectionFactory.asString(params.createAction(5));
        // A missing style defaults to "text".
        String style = styleValue == null ? "text" : styleValue;
        String titleFormat = CollectionFactory.asString(params.createAction(6));
        // The title format follows the same rule as the value format, so a null, empty or
        // whitespace-only value becomes the type's default.
        if (titleFormat != null) {
            if (StringsKt.isBlank(titleFormat)) {
                titleFormat = null;
            }
            if (titleFormat == null) {
                titleFormat = DatePickerActionCompanion.defaultFormat(Companion, type);
            }
        } else {
            titleFormat = DatePickerActionCompanion.defaultFormat(Companion, type);
        }
        String title = CollectionFactory.asString(params.createAction(7));
        String timezone = CollectionFactory.asString(params.createAction(10));
        String modeName = CollectionFactory.asString(params.createAction(11));
        // "calendar" and "clock" both give CALENDAR and "text" gives TEXT; anything else,
        // including null, gives SPINNER.
        JGODatePickerMode mode = !StringsKt.equals(modeName, "calendar", true) && !StringsKt.equals(modeName, "clock", true)
                ? StringsKt.equals(modeName, "text", true) ? JGODatePickerMode.TEXT : JGODatePickerMode.SPINNER
                : JGODatePickerMode.CALENDAR;
        // Granularity may be null and is passed on unchanged.
        Integer granularity = CollectionFactory.asInt(params.createAction(12));
        Box ownerBox;
        // Slots 8 and 9 are turned into Durations using the clock of the owning box's scene;
        // either one may be null, which leaves that side open.
        Pair validRange = new Pair<>(
                CollectionFactory.asDuration(params.createAction(8),
                        (ownerBox = params.box).scene.runtime.services.clock),
                CollectionFactory.asDuration(params.createAction(9), ownerBox.scene.runtime.services.clock));
        Duration minTime = (Duration) validRange.getFirst();
        Duration maxTime = (Duration) validRange.getSecond();
        // keep the limits in ascending order
        if (minTime != null && maxTime != null && maxTime.compareTo(minTime) < 0) {
            // For example, min 10 and max 5 become min 5 and max 10. Without this swap, coerceIn
            // below would throw when the minimum is greater than the maximum.
            validRange = new Pair<>(maxTime, minTime);
        }
        Duration lowerLimit = (Duration) validRange.component1();
        Duration upperLimit = (Duration) validRange.component2();
        JGODateTime minDate;
        if (lowerLimit != null) {
            // Limits are turned into date-times in the timezone from slot 10, which may be null.
            minDate = context.locale.resolveValue(lowerLimit, timezone);
        } else {
            minDate = null;
        }
        JGODateTime maxDate;
        if (upperLimit != null) {
            maxDate = context.locale.resolveValue(upperLimit, timezone);
        } else {
            maxDate = null;
        }
        Object currentValue;
        if (resolvedBox != null) {
            // The attribute name is parsed into a key before it is read from the source box with
            // the default parse context.
            JGONodeAttributeKey key = NodeAttributeKeyParser.parseKey(attribute);
            currentValue = resolvedBox.resolveAttribute(key, ParseContext.DEFAULT);
        } else {
            currentValue = null;
        }
        // A null bound is ignored by coerceIn. For example, with now 100 and a lower limit of 120
        // the result is 120, and with no limits now stays 100.
        Duration now = (Duration) RangesKt.coerceIn(InfraUtilsKt.currentTimeStamp(context.timeSource), lowerLimit,
                upperLimit);
        TextFormatter locale = context.locale;
        JGODateTime selectedDate;
        if (currentValue == null) {
            selectedDate = locale.resolveValue(now, timezone);
        } else {
            // an unparsable current value falls back to the clamped current time
            Duration parsed = locale.parseValue(currentValue.toString(), format, context.localeSettings.getLocale(),
                    timezone);
            // The current text is parsed with the same format, device locale and timezone that
            // were chosen above.
            selectedDate = locale.resolveValue(parsed != null ? parsed : now, timezone);
        }
        Function0 logMessage = () -> "Showing picker: selected=" + selectedDate + ", min=" + minDate + ", max=" + maxDate;
        context.logger.log("JGOADDatePicker", null, logMessage);
        // titleFormat is reassigned above, so the lambda needs final copies of it and of the other
        // captured values.
        final JGOADDatePicker.DatePickerType pickerType = type;
        final JGODateTime selected = selectedDate, min = minDate, max = maxDate;
        final String titleText = titleFormat;
        // The picker call runs on the main executor's context; this method suspends until it
        // finishes and returns its result.
        return BuildersKt.withContext(context.executor.main(),
                (Function2) (scope, cont) -> DatePickerPerform4Kt.perform(this, pickerType, context, title, selected, min, max, mode, granularity,
                        timezone, box, titleText, style, (Continuation) cont), continuation);
    }

    @Override
    public final String toString() {
        return "DATE_PICKER";
    }
}
