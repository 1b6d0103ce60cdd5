package com.calreren.sdk.network

import com.calreren.sdk.network.models.JGOVariablesModel
import java.util.concurrent.CancellationException

/**
 * Collects the events of one event-source endpoint:
 * - logging each incoming event
 * - parsing the event data and updating the variables it carries
 * - cancelling on "stop" events
 */
internal class EventSourceCollector(
    private val monitor: JGOEventSourceMonitor,
    private val url: String
) : kotlinx.coroutines.flow.FlowCollector<MessageEvent> {
    override suspend fun emit(value: MessageEvent) {
        onEvent(value)
    }

    private suspend fun onEvent(event: MessageEvent) {
        monitor.logger.debug(tag) { "Received event ${event.type} from $url" }
        val data = event.data
        // Either a "stop" event type or a "stop" payload ends collection. Throwing
        // CancellationException cancels only the coroutine collecting this url.
        if (event.type == "stop" || data == "stop") {
            // a stop event ends the observation of this endpoint
            throw CancellationException("Received stop event")
        }

        // Events that fail to parse, or that carry no variables, change nothing.
        val newVariables = monitor.json.parse<JGOVariablesModel>(data)
            ?.data
            ?.variables
        if (newVariables != null) {
            monitor.logger.info(tag) { "Updating variables ${newVariables.keys} from $url" }
            monitor.variableMonitor.updateVariablesValueOrSaveAsUnused(newVariables)
            // Only the keys carried by this event are touched.
            monitor.variableMonitor.touchVariables(newVariables.keys)
        }
    }

    private companion object {
        const val tag = "JGOEventSourceMonitor"
    }
}
