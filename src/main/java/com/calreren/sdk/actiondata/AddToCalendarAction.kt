package com.calreren.sdk.actiondata

import com.calreren.sdk.AddToCalendar
import com.calreren.sdk.parsers.ParseContext

/**
 * Adds an event to the device calendar (ADD_TO_CALENDAR): parameters 0 title, 1 start, 2 end, 3
 * all day, 4 alarm, 5 location, 6 notes, 7 url. Without a start nothing is added; without an end
 * the event ends when it starts.
 */
internal class AddToCalendarAction(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val start = context.typeConverter.toDate(params[1].asExpressionEntry(), ParseContext.DEFAULT, null, null)
        if (start == null) {
            context.logger.warn("JGOADAddToCalendar") { "No start date" }
            return
        }
        val end = context.typeConverter.toDate(params[2].asExpressionEntry(), ParseContext.DEFAULT, null, null) ?: start
        context.intents.launch(
            AddToCalendar(
                params[0].asString(),
                start,
                end,
                params[3].asBoolean() ?: false,
                params[4].asBoolean() ?: false,
                params[5].asString(),
                params[6].asString(),
                params[7].asString(),
            )
        )
    }

    override fun toString(): String = "ADD_TO_CALENDAR>title=${params[0].asString()}"
}
