/*
 * Checks the path from Wearable's connected nodes to an outgoing request header. A fake node goes
 * into ShadowWearable's shared static list, which this test never clears. The app container is
 * then started against a local ContentServer. Once the watch monitor reports watching, a fences
 * request is sent, and its headers are read back from the server.
 */
package com.calreren.sdk.platform

import com.calreren.app.TestKeyStore
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.waitFor
import com.google.android.gms.wearable.Node
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A paired watch is found among the connected Wearable nodes, and the requests tell the content server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowWearable::class], instrumentedPackages = ["com.google.android.gms.wearable.Wearable"])
class WatchDetectionJobTest {
    @Test
    fun pairedWatchIsSentInTheHeaders() {
        // Only id, display name and isNearby are given, and the shadow's node client answers
        // getConnectedNodes with a copy of this list.
        ShadowWearable.connected += object : Node {
            override fun getId() = "watch1"
            override fun getDisplayName() = "Watch"
            override fun isNearby() = true
        }
        val server = ContentServer(Files.createTempDirectory("content").toFile(), 0)
        server.start()
        try {
            TestKeyStore.install()
            // The key store is installed before the application is first touched; with
            // LazyApplication on, this call is where the application gets created.
            RuntimeEnvironment.getApplication()
            val app = AppContainer.getInstance()
            app.httpClient.settings.serverUrl = server.baseUrl()
            waitFor("the watch") { (app.webClient.networkHeaders.watchInfo as AndroidWatchMonitor).watching }
            // runCatching drops the request's outcome: only the headers the server received are
            // checked, not whether the fences call succeeded.
            runBlocking { runCatching { app.webClient.makeFencesRequest() } }
            assertEquals("true", server.lastRequestHeaders()["x-calreren-watch-paired"])
        } finally {
            server.stop()
        }
    }
}
