/*
 * Reads control headers from a response and applies them to persistent settings and the session in
 * this order: the debug flag, a forced upgrade when the app version is below the server's minimum,
 * a server reset token, and the patron id. Each header is handled independently. An absent or
 * empty header leaves its setting untouched, except debug, which then falls back to false.
 */
package com.calreren.sdk.network

import com.calreren.sdk.box.JGOSceneId
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.box.params.SceneRef
import com.calreren.sdk.infra.AppSettingsSource
import com.calreren.sdk.persistent.JGOSettingKey
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.persistent.SettingValue
import com.calreren.sdk.report.JGOReportEventType

internal class CalrerenResponseHandler(private val networkQueue: NetworkQueue) : (Map<String, String>) -> Unit {
    override fun invoke(headers: Map<String, String>) {
        val debugString = headers["x-calreren-debug"]
        // toBoolean is true only for "true", ignoring case, so any other value also turns
        // debugging off.
        val debug = if (debugString.isNullOrEmpty()) {
            false
        } else {
            debugString.toBoolean()
        }

        (networkQueue.persistentPlatform as PersistentSettings).debugEnabled = debug

        val minimumAndroidVersionString = headers["x-calreren-minimum-android-version"]
        val forceUpgradeSceneIdString = headers["x-calreren-force-upgrade-scene"]
        val forceUpgradeScene = JGOSceneId.fromString(forceUpgradeSceneIdString)
        if (!minimumAndroidVersionString.isNullOrEmpty()) {
            val appSettingsSource: AppSettingsSource = networkQueue.appSettingsSource
            val currentVersion = appSettingsSource.currentVersion
            // Versions compare component by component, numerically where possible, so "1.10" counts as higher than "1.9".
            if (currentVersion.isNotEmpty() && isVersionLower(currentVersion, minimumAndroidVersionString)) {
                // The upgrade needs a target scene, so when the header is missing or unparsable
                // the case is only logged.
                if (forceUpgradeScene == null) {
                    networkQueue.logger.log(
                        "JGONetworkQueue",
                        cause = null,
                    ) { "Upgrade required, but force-upgrade scene is null" }
                } else {
                    networkQueue.logger.log(
                        "JGONetworkQueue",
                        cause = null,
                    ) { "onForceUpgrade($minimumAndroidVersionString, $forceUpgradeScene)" }

                    (networkQueue.persistentPlatform as PersistentSettings).minimumAndroidVersion =
                        minimumAndroidVersionString

                    with(networkQueue.sessionController) {
                        val currentSceneRef = sceneRecord.rootScene?.let { scene ->
                            SceneRef(scene.templateId, scene.contentId)
                        }
                        val forceUpgradeSceneRef = SceneRef(forceUpgradeScene, null)

                        // The handler is queued only when the root scene differs from the upgrade
                        // scene with no content id, so later responses while that scene is showing
                        // add no further tasks. The minimum version above is stored either way.
                        if (currentSceneRef != forceUpgradeSceneRef) {
                            (persistentSettings as PersistentSettings).apply {
                                forceUpgradeRequired = true
                            }
                            sessionTasks.enqueue(ForceUpgradeHandler(this, LaunchUriParams(forceUpgradeScene, null, null, null)))
                        }
                    }
                }
            }
        }

        val resetToken = headers["x-calreren-reset"]
        if (!resetToken.isNullOrEmpty()) {
            with(networkQueue) {
                val settings = persistentPlatform as PersistentSettings
                settings.load()
                val currentToken = settings.resetToken
                // Tokens compare as strings, character by character. Only a missing stored token
                // or a lexically greater server token triggers the reset, which reports it, stores
                // it and restarts the request counter at it.
                if (currentToken.isNullOrEmpty() || currentToken < resetToken) {
                    reporter.report(JGOReportEventType.INFO, "reset from server: $resetToken")
                    settings.apply {
                        this.resetToken = resetToken
                    }
                    requestCounter.reset(expectedNextSequenceNumber = resetToken)
                }
            }
        }

        val patronId = headers["x-calreren-patron-id"]
        if (!patronId.isNullOrEmpty()) {
            val persistentSettings = networkQueue.persistentPlatform as PersistentSettings
            // Holding the settings lock stops another thread that takes the same lock from seeing
            // the stored value and the in-memory patronId out of step.
            synchronized(persistentSettings) {
                val appSettings = persistentSettings.storage()
                PersistentSettings.write(appSettings, JGOSettingKey.SERVER_PATRON_ID, SettingValue(patronId))
                persistentSettings.patronId = patronId
            }
        }
    }

    /**
     * Splits both strings on dots and pads the shorter one with "0". Parts compare as numbers when
     * both parse and as strings otherwise. For "1.2" against "1.2.1", the third parts are 0 and 1,
     * so this returns true, and equal versions return false.
     */
    private fun isVersionLower(current: String, minimum: String): Boolean {
        val currentParts = current.split('.')
        val minimumParts = minimum.split('.')
        for (i in 0 until maxOf(currentParts.size, minimumParts.size)) {
            val c = currentParts.getOrNull(i) ?: "0"
            val m = minimumParts.getOrNull(i) ?: "0"
            val cn = c.toLongOrNull()
            val mn = m.toLongOrNull()
            val result = if (cn != null && mn != null) cn.compareTo(mn) else c.compareTo(m)
            if (result != 0) return result < 0
        }
        return false
    }
}
