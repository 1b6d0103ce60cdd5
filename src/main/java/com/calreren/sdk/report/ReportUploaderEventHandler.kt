/*
 * Builds one JSON report from a logged event and the current app, device, session, location and
 * geofence state, saves it, then asks the uploader to send. Every dependency is read through the
 * uploader passed in as self. Values go into a string map in a fixed order, so a later write
 * replaces an earlier one under the same key. The encoded map is wrapped in a JGOReport with a
 * random id, the active property's API key and the session key, and upload is attempted only after
 * the save succeeds.
 */
package com.calreren.sdk.report

import com.calreren.sdk.infra.DEFAULT
import com.calreren.sdk.infra.DateFormatPattern
import com.calreren.sdk.infra.JGOAppPermission
import com.calreren.sdk.infra.JGOLocale
import com.calreren.sdk.infra.currentTimeStamp
import com.calreren.sdk.infra.localeTag
import com.calreren.sdk.location.fences.foregroundFences
import com.calreren.sdk.persistent.applicationId
import com.calreren.sdk.persistent.lastLocation
import com.calreren.sdk.location.fences.JGOFence
import java.util.UUID

internal class ReportUploaderEventHandler(
    private val self: JGOReportUploader,
) : (ReportParams) -> Unit {
    override fun invoke(params: ReportParams) {
        val extraParams = HashMap<String, String?>()

        val timeStamp = self.timeSource.currentTimeStamp()
        // The time is rendered in UTC with the default locale, so the value does not depend on the
        // device time zone or language.
        extraParams["time"] = self.localization.formatValue(timeStamp, DateFormatPattern("Y-m-d H:i:s.v O"), "UTC", JGOLocale.Companion.DEFAULT)

        // Only the logger's error level maps to ERROR; every other level is reported as INFO.
        extraParams["level"] = if (params.level == ReportLogger.errorLevel) "ERROR" else "INFO"
        extraParams["event"] = params.eventType.toString()

        with(self.contentSettings) {
            ensureLoaded()
            // A null or blank application id is sent as "-1".
            val appId = applicationId?.takeUnless { it.isBlank() } ?: "-1"
            val appVersion = self.platform.appVersion

            extraParams["app_id"] = appId
            extraParams["app_version"] = appVersion
        }

        with(self.deviceSettings) {
            extraParams["push_token"] = pushToken
            extraParams["platform"] = self.platform.platform.value
            extraParams["device_info"] = self.platform.deviceInfo
            extraParams["device_token"] = self.uuid.deviceToken()

            // Only the first localization entry is reported; with an empty list the locale key is
            // left out.
            self.localization.entries.firstOrNull()?.let { locale ->
                extraParams["locale"] = locale.localeTag()
            }
        }

        with(self.settings) {
            ensureLoaded()
            extraParams["x-calreren-patron-id"] = patronId ?: ""
            // Only the last six characters of the session key go into the payload; a null key
            // becomes an empty string.
            extraParams["session_key"] = sessionKey()?.takeLast(6) ?: ""
        }

        // "-1" marks a report made without a navigation entry or scene.
        val scene = (params.navEntry?.sceneId()?.name ?: "-1")
        extraParams["scene"] = scene

        params.navEntry?.actionRunner()?.let { runner ->
            extraParams["contentId"] = runner.contentId?.value
        }

        // Device location is added only when the caller's extras carry no location key, and
        // location-extra only alongside a non-empty coordinate string.
        if (params.extras?.containsKey("location") != true) {
            with(self.deviceSettings) {
                lastLocation()?.let { fix ->
                    val coordinates = fix.toCoordinateString()
                    if (!coordinates.isNullOrEmpty()) {
                        extraParams["location"] = coordinates
                        val extra = fix.toReportStringIfValid()
                        if (!extra.isNullOrEmpty()) {
                            extraParams["location-extra"] = extra
                        }
                    }
                }
            }
        }

        extraParams["in_fences"] = self.geofences.getInsideFenceIds().joinToString(",")

        val description = buildString {
            append("[a,")
            append(self.platform.appVersion)
            if (params.eventType.isDebugEvent) {
                append(",debug")
            }
            append("] ")
            append(params.message)
        }

        extraParams["description"] = description
        // Caller extras replace any key set above, but the bluetooth status, provider output and
        // fence summary written below overwrite them in turn.
        params.extras?.let(extraParams::putAll)

        // Bluetooth counts as on only when it is enabled and the permission status includes
        // foreground access.
        extraParams["bt_status"] =
            if (self.systemSettings.bluetoothEnabled.value &&
                self.appPermissions.permissionStatus(JGOAppPermission.BLUETOOTH).includesForegroundAccess
            ) {
                "on"
            } else {
                "off"
            }

        // Providers run in list order, so a later provider's keys overwrite earlier ones.
        for (provider in self.reports.providers) {
            provider().let(extraParams::putAll)
        }

        // Beacon and unrecognized fence types count toward neither total; two circles, one polygon
        // and one beacon give circles=2;polys=1.
        val fences = self.geofences.foregroundFences
        val fenceSummary =
            fences.values.fold(Pair(0, 0)) { (circles, poly), fence ->
                when (fence.type) {
                    JGOFence.FENCE_TYPE_CIRCLE -> Pair(circles + 1, poly)
                    JGOFence.FENCE_TYPE_POLYGON -> Pair(circles, poly + 1)
                    JGOFence.FENCE_TYPE_BEACON -> Pair(circles, poly)
                    else -> Pair(circles, poly)
                }
            }

        extraParams["fences_summary"] = "circles=${fenceSummary.first};polys=${fenceSummary.second}"

        val message = self.jsonParser.encode(extraParams)

        // The payload holds only six characters of the session key, but the report carries the
        // full key.
        val report =
            JGOReport(
                UUID.randomUUID().toString(),
                self.propertyManager.activeProperty.apiKey,
                self.settings.sessionKey(),
                message,
                System.currentTimeMillis(),
            )

        // If saving fails, the error is logged and upload is skipped.
        try {
            self.repository.setReport(report)
        } catch (t: Throwable) {
            self.logger.error("JGOReportUploader", t, ReportUploaderSaveErrorMessage)
            return
        }

        self.uploadIfPaced()
    }
}
