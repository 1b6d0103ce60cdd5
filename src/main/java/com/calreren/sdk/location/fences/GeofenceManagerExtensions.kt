package com.calreren.sdk.location.fences

import com.calreren.sdk.geometry.JGOCircle
import com.calreren.sdk.geometry.JGOPoint
import com.calreren.sdk.geometry.JGOPolygon
import com.calreren.sdk.network.models.JGOFencesModel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

/** The fences being watched, by id. */
@Suppress("UNCHECKED_CAST")
val GeofenceManager.foregroundFences: Map<Any?, JGOFence> get() = fences as Map<Any?, JGOFence>

/**
 * Makes the fences of a downloaded list (a [JGOFencesModel] whose data holds "fences") the fences
 * being watched, by id, and stores them. Each entry has an "id" and either "latitude", "longitude"
 * and "radius" (meters), a circle fence, or "points", the polygon's corners as [latitude, longitude]
 * pairs; "label", "trigger", "ttl" and "hardLimit" are optional. An entry with neither shape is left
 * out. A fence equal to one already watched is kept as it was, with its status, so a list fetched
 * again reports no second enter. A download without data changes nothing.
 */
fun GeofenceManager.setDownloadedFences(downloaded: Any?) {
    val list = (downloaded as? JGOFencesModel)?.data?.get("fences") as? JsonArray ?: return
    val downloadedFences = LinkedHashMap<String, JGOFence>()
    for (entry in list.filterIsInstance<JsonObject>()) {
        fun number(element: Any?) = (element as? JsonPrimitive)?.doubleOrNull
        val id = number(entry["id"])?.toInt() ?: continue
        val points = (entry["points"] as? JsonArray)?.mapNotNull { point ->
            val latLng = (point as? JsonArray)?.mapNotNull(::number)
            if (latLng == null || latLng.size < 2) null else JGOPoint(latLng[0], latLng[1])
        }
        val latitude = number(entry["latitude"])
        val longitude = number(entry["longitude"])
        val radius = number(entry["radius"])
        val fence = when {
            points != null -> JGOPolygonFence(JGOPolygon(points)).apply { type = JGOFence.FENCE_TYPE_POLYGON }
            latitude != null && longitude != null && radius != null -> JGOCircleFence(JGOCircle(JGOPoint(latitude, longitude), radius))
            else -> continue
        }
        fence.fenceId = id
        fence.label = (entry["label"] as? JsonPrimitive)?.contentOrNull
        fence.trigger = (entry["trigger"] as? JsonPrimitive)?.contentOrNull
        fence.ttl = number(entry["ttl"])?.toInt() ?: 0
        fence.hardLimit = number(entry["hardLimit"])?.toInt() ?: 0
        downloadedFences[id.toString()] = foregroundFences[id.toString()]?.takeIf { it == fence } ?: fence
    }
    fences = downloadedFences
    persistFences()
}
