package com.calreren.sdk.infra

import com.calreren.sdk.persistent.PersistentSettings
import java.util.UUID

/**
 * Names this installation to the servers: the "x-uuid" request header and the reports'
 * device_token carry the same id, made once and kept for the life of the process.
 */
class SessionTracker(
    @JvmField val settingsSource: AppSettingsSource,
    @JvmField val settings: PersistentSettings,
    @JvmField val logger: Logger3,
) {
    private val id: String by lazy { UUID.randomUUID().toString() }

    fun uuid(): String = id

    fun deviceToken(): String = id
}
