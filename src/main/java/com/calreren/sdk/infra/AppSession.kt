package com.calreren.sdk.infra

import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.monitor.JGOVariableMonitor
import com.calreren.sdk.persistent.JGOSettingKey
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.persistent.SettingValue
import com.calreren.sdk.util.Observable
import kotlinx.coroutines.channels.Channel

/**
 * The signed-in session. [logout] forgets the session key and the player, then tells
 * [logoutEvent]'s observers. [loginCompleted] receives a Unit when a login form succeeds.
 */
class AppSession(
    private val settings: PersistentSettings,
    private val variableMonitor: JGOVariableMonitor,
    private val variableRepository: VariableRepository,
) {
    /** Session events, for example a login or a logout. */
    val events = Observable()

    /** Errors of scene scripts, for the crash reporter. */
    @JvmField val jsError = Observable()

    val logoutEvent = Observable()

    /** The session's state whenever it changes. */
    @JvmField val sessionState = Observable()

    val loginCompleted = Channel<Unit>(Channel.CONFLATED)

    fun logout() {
        synchronized(settings) {
            PersistentSettings.write(settings.storage(), JGOSettingKey.SESSION_KEY, SettingValue(null))
            PersistentSettings.write(settings.storage(), JGOSettingKey.PLAYER_ID, SettingValue(null))
            settings.accountId = null
        }
        logoutEvent.publish(Unit)
    }
}
