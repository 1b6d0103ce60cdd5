/*
 * Reacts to a failed network call by its HTTP status: a 403 queues a logout session task whose
 * cause carries the request URL and the stored current scene, and a 503 shows a maintenance
 * message through the queue's dialogs. Any other status is ignored, and the handler runs as a
 * suspending call, so its caller waits while the dialog step runs.
 */
package com.calreren.sdk.network

import com.calreren.sdk.actiondata.CauseInfo
import com.calreren.sdk.actiondata.JGOActionType
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.ui.Message
import java.net.HttpURLConnection

internal class CalrerenErrorHandler(private val networkQueue: NetworkQueue, private val url: String) {
    suspend operator fun invoke(networkResult: JGONetworkError) {
        when (networkResult.statusCode) {
            HttpURLConnection.HTTP_FORBIDDEN -> {
                networkQueue.sessionController.sessionTasks.enqueueTyped(JGOActionType.LOGOUT, com.calreren.sdk.actiondata.SessionController(
                    CauseInfo(
                        url,
                        (networkQueue.sessionController.persistentSettings as PersistentSettings).let {
                            // Settings are loaded from storage before currentSceneRef is read, so
                            // the cause records the persisted scene.
                            it.load()
                            it.currentSceneRef
                        }
                    )
                ))
            }
            HttpURLConnection.HTTP_UNAVAILABLE -> {
                networkQueue.dialogs.await(
                    Message(
                        msg = "Service Unavailable.\nSorry for the inconvenience, but we're performing some maintenance at the moment. Please exit the app and try again later.",
                        btnText = "OK"
                    )
                )
            }
        }
    }
}
