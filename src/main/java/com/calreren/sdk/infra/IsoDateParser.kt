package com.calreren.sdk.infra

import com.calreren.sdk.util.Duration
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toInstant

internal class IsoDateParser {
    companion object {
        /**
         * Tries, in order: a full instant with offset, a local date-time placed in the given zone,
         * a compact form like 20240102T103000+0330, and a bare date at start of day. Returns null
         * when none of them parse.
         */
        fun parseIso8601(iso8601DateString: String, timezone: String?): Duration? {
            try {
                // first, try reading it as an ISO date
                return Duration(Instant.parse(iso8601DateString).toEpochMilliseconds())
            } catch (e: IllegalArgumentException) {
                // then, try reading it as a plain date/time
                val zone = UrlParser.parseOrDefault(timezone)
                try {
                    val landingTime = LocalDateTime.parse(iso8601DateString)
                    return Duration(landingTime.toInstant(zone).toEpochMilliseconds())
                } catch (e: IllegalArgumentException) {
                    // finally, try reading it as a part ISO date, part plain time
                    if (iso8601DateString.contains("T")) {
                        // Example: "20240102T103000+0330" splits to ["20240102", "103000", "0330"]
                        // and is rebuilt as "2024-01-02T10:30:00+03:30".
                        val parts = iso8601DateString.split("T", limit = 2).let { listOf(it[0]) + it[1].split("Z", "+", "-") }
                        var datePart = parts[0]

                        // Convert plain date with no separators YYYYMMDD to YYYY-MM-DD
                        if (datePart.length == 8 && !datePart.contains("-")) {
                            val yearDate = datePart.substring(0, 4)
                            val monthDate = datePart.substring(4, 6)
                            val dayDate = datePart.substring(6, 8)
                            datePart = "$yearDate-$monthDate-$dayDate"
                        }

                        // Converts plain time with no separators HHmmss to HH:mm:ss
                        var timePart = parts[1]
                        if (!timePart.contains(":")) {
                            // "103000" becomes "10:30:00".
                            timePart = timePart.chunked(2).joinToString(":")
                        }

                        // Taken from the original string because split dropped the sign or "Z".
                        // The +1 skips the "T", so the example starts at index 15 and gives
                        // "+0330".
                        val zoneOffsetPart = iso8601DateString.substring(parts[0].length + parts[1].length + 1)

                        // [HH][MM] part of timezone offset
                        // Coverts from +0330 to +03:30
                        val zoneOffset: String = if (zoneOffsetPart.length == 5 && !zoneOffsetPart.contains(":")) {
                            "${zoneOffsetPart.substring(0, 3)}:${zoneOffsetPart.substring(3)}"
                        } else {
                            // [HH] or [HH][:MM] or [HH][:MM][:SS] parts of timezone offset
                            zoneOffsetPart // no change needed
                        }
                        val mangledDate = "$datePart" + "T" + timePart + zoneOffset
                        try {
                            return Duration(Instant.parse(mangledDate).toEpochMilliseconds())
                        } catch (e: IllegalArgumentException) {
                            try {
                                // With no offset, such as "20240102T103000", the instant parse
                                // fails and the caller's zone is applied.
                                val mangledDateTime = LocalDateTime.parse(mangledDate)
                                return Duration(mangledDateTime.toInstant(zone).toEpochMilliseconds())
                            } catch (e: IllegalArgumentException) {
                                // ignore
                            }
                        }
                    } else {
                        // lastly we'll try to parse as a last-ditch effort we'll try to parse as a date,
                        // and just take the start of the day as that time
                        try {
                            // A bare date like "2024-01-02" resolves to midnight in the zone.
                            val instant = LocalDate.parse(iso8601DateString).atStartOfDayIn(zone)
                            return Duration(instant.toEpochMilliseconds())
                        } catch (e: IllegalArgumentException) {
                            // keep falling through
                        }
                    }
                }
            }
            return null
        }
    }
}
