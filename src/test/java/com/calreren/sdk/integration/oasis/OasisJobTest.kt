/*
 * A local HTTP server records the fields value of each submit and answers by the connect_ action
 * it contains. The app is pointed at that server, and its scan, walk-away and refresh scene
 * globals are set to small values. The Oasis extension's scanner factory is swapped for a scripted
 * flow, and the inRange flag gates what that flow emits. The test taps the connect action and
 * waits for the session. It checks that the pairing request carries the slot namespace and waits
 * for a status poll. It then clears inRange and waits for the session to end.
 */
package com.calreren.sdk.integration.oasis

import com.calreren.app.TestKeyStore
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.sceneOfActions
import com.calreren.sdk.integration.tap
import com.calreren.sdk.integration.waitFor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * OASIS_CONNECT from a scene scans scripted Eddystone advertisements, pairs with the strongest beacon
 * whose hash checks out, and ends the session as out of range once the beacon is gone.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OasisJobTest {
    /**
     * Holds the fields value of each submit request. The server's handler thread appends while the
     * test thread reads in waitFor, so the list is synchronized.
     */
    private val fields = java.util.Collections.synchronizedList(mutableListOf<String>())

    // A UID frame whose instance starts the SHA1 of the namespace (or not, when forged).
    private fun frame(namespace: ByteArray, forged: Boolean = false): ByteArray {
        // The text that is hashed is the namespace in uppercase hex followed by its first byte as
        // an unsigned decimal. For the slot namespace this is "2A010203040506070801" + "42", since
        // 0x2A is 42.
        val hex = namespace.joinToString("") { "%02X".format(it) } + (namespace[0].toInt() and 255)
        // The digest is 20 bytes; only its first 6 go into the frame.
        val hash = MessageDigest.getInstance("SHA-1").digest(hex.toByteArray())
        // Bumping the first hash byte makes the frame's hash disagree with its namespace.
        if (forged) hash[0] = (hash[0] + 1).toByte()
        // Two leading bytes, the 10-byte namespace, 6 hash bytes and two zero bytes give a 20-byte
        // frame.
        return byteArrayOf(0, -20) + namespace + hash.copyOf(6) + byteArrayOf(0, 0)
    }

    /**
     * Builds an advertisement with the given identifier and signal strength. It lists only the
     * Eddystone service UUID, and every other optional field is null.
     */
    private fun ad(id: String, rssi: Int, data: ByteArray) = AdvertisementWrapper(object : com.juul.kable.Advertisement {
        override val name: String? = null
        override val peripheralName: String? = null
        override val identifier = id
        override val isConnectable: Boolean? = true
        override val rssi = rssi
        override val txPower: Int? = null
        override val uuids = listOf(EDDY_STONE_SERVICE_UUID)
        // The frame is returned only for the Eddystone service UUID, so a lookup under any other
        // UUID finds no data.
        override fun serviceData(uuid: UUID) = if (uuid == EDDY_STONE_SERVICE_UUID) data else null
        override fun manufacturerData(companyIdentifierCode: Int): ByteArray? = null
        override val manufacturerData: com.juul.kable.ManufacturerData? = null
    }, null)

    @Test
    fun connectPairsWithNearestVerifiedBeaconAndEndsOnWalkAway() {
        // Port 0 lets the system pick a free port; the chosen port is read back when the server
        // URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
            }
            val sent = form["fields"] ?: ""
            // Only submit calls are recorded, so every later lookup in fields sees action payloads
            // only.
            if (exchange.requestURI.path.endsWith("/submit")) fields.add(sent)
            // The pairdevice check comes first because its text also contains connect_. Pairing
            // returns the session id s-1, any other connect_ action gets an empty successful
            // payload, and everything else fails.
            val body = when {
                "connect_pairdevice" in sent -> """{"success":true,"data":{"payload":{"sessionId":"s-1"}}}"""
                "connect_" in sent -> """{"success":true,"data":{"payload":{}}}"""
                else -> """{"success":false}"""
            }.toByteArray()
            // The exact body length is sent as the content length before the body is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            System.setProperty("calreren.supportOasis", "true")
            TestKeyStore.install()
            // With LazyApplication on, this first access creates the application before the
            // container is fetched.
            org.robolectric.RuntimeEnvironment.getApplication()
            val app = AppContainer.getInstance()
            // The URL is set before the activity is set up, so every call the app makes from then
            // on reaches the local server.
            app.httpClient.settings.serverUrl = "http://127.0.0.1:${server.address.port}/"
            Robolectric.buildActivity(JGOMainActivity::class.java).setup()
            app.androidExtensions.context.base.sceneGlobals.update(mapOf(
                "OASIS_SCAN_DURATION" to 0.3, "OASIS_WALKAWAY_DETECTION_INTERVAL" to 0.2,
                "OASIS_SESSION_REFRESH_INTERVAL" to 0.2))

            // A slot beacon in range, a stronger one with a forged hash, and one too weak.
            val slot = byteArrayOf(0x2A, 1, 2, 3, 4, 5, 6, 7, 8, 1)
            var inRange = true
            // single() requires exactly one Oasis extension among the app's extensions.
            val oasis = app.androidExtensions.extensions.filterIsInstance<JGOOasisMobileExtensionBase>().single()
            // The factory is replaced before the connect action is tapped, so every scan that
            // action starts collects the scripted flow; the factory's argument is ignored.
            oasis.scannerFactory = { _ ->
                object : AdvertisementSource {
                    override val beaconFlow = flow {
                        // inRange is read once each time the flow is collected, so only scans
                        // started after it is cleared see no beacons.
                        if (inRange) {
                            emit(ad("slot", -60, frame(slot)))
                            emit(ad("forged", -40, frame(byteArrayOf(9, 9, 9, 9, 9, 9, 9, 9, 9, 1), forged = true)))
                            emit(ad("far", -85, frame(byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 3))))
                        }
                        // The flow stays open until the scanner cancels it, so each scan sees its
                        // batch exactly once.
                        awaitCancellation()
                    }
                }
            }

            // The scene is built from a one-action JSON array, and its single element is tapped.
            app.sceneOfActions("""["OASIS_CONNECT"]""").single().tap()

            // The wait message includes the recorded fields, so a timeout shows what the app sent.
            waitFor("the session: $fields") { oasis.sessionId == "s-1" }
            val pair = fields.first { "connect_pairdevice" in it }
            // The pairing fields hold the slot namespace's hex. This shows that the stronger
            // advertisement, whose namespace is all 09 bytes, was not chosen.
            assertTrue(pair, "2A010203040506070801" in pair)
            waitFor("a status poll") { fields.any { "connect_getcurrentsessioninfo" in it } }

            // The next scan finds nothing, which should count as walking away.
            inRange = false
            waitFor("the walk-away end: $fields") { oasis.sessionId == null }
            val end = fields.single { "connect_endsession" in it }
            // The end request must carry both the out-of-range flag and the paired session id.
            assertTrue(end, "isPlayerOutOfRange" in end && "s-1" in end)
            // Exactly one pairing over the whole run: polls and refreshes never paired again.
            assertEquals(1, fields.count { "connect_pairdevice" in it })
        } finally {
            // The finally block stops the server with no delay, even when an assertion fails.
            server.stop(0)
        }
    }
}
