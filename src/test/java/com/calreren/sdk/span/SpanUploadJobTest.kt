/*
 * Drives SPAN_DOCUMENT_UPLOAD end to end against a local HttpServer. Three boxes in a started
 * scene carry the action: one with a file URI, one with a data URI, and one with a null document
 * type. Each tap posts to /span, and the handler records every body. The test polls the
 * span_document_uploads variable until no entry is still started, then checks each entry's status
 * and error. Finally it decodes the file upload's body to check the payload fields that were
 * added.
 */
package com.calreren.sdk.span

import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.StartedScene
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** SPAN_DOCUMENT_UPLOAD posts the document to the Span endpoint and tracks each upload in span_document_uploads. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SpanUploadJobTest {
    @Test
    fun uploadPostsTheDocumentAndReportsItsStatus() {
        val bodies = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/span") { ex ->
            val body = ex.requestBody.readBytes().decodeToString().also { synchronized(bodies) { bodies += it } }
            // Example: the data-URI box sends PlayerId REJECT, so it is answered with
            // transactionStatus 0 and must end as an error; the others get 1.
            val answer = """{"transactionStatus": ${if ("REJECT" in body) 0 else 1}}""".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/span"
            // The bytes 1, 2, 3 are what the DocumentBinary check expects after Base64, and the
            // file's .png name goes with the expected extension png.
            val doc = File(System.getProperty("java.io.tmpdir"), "span-id.png").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
            val uri = "file://" + doc.absolutePath
            val s = StartedScene(mapOf("span" to """{"type": "box", "width": "100%", "height": "100%", "children": [
                {"type": "box", "id": "file", "top": 30, "width": 100, "height": 20, "attachedAction": ["SPAN_DOCUMENT_UPLOAD", 4, "$uri", {"spanURL": "$url", "payload": {"PlayerId": "77"}}]},
                {"type": "box", "id": "data", "top": 60, "width": 100, "height": 20, "attachedAction": ["SPAN_DOCUMENT_UPLOAD", 4, "data:image/jpeg;base64,AAE=", {"spanURL": "$url", "payload": {"PlayerId": "REJECT"}}]},
                {"type": "box", "id": "noType", "top": 90, "width": 100, "height": 20, "attachedAction": ["SPAN_DOCUMENT_UPLOAD", null, "file:///nowhere", {"spanURL": "$url", "payload": {}}]}]}"""))
            listOf("file", "data", "noType").forEach { s.tap(it) }
            fun uploads() = s.app.requestFactory.findVariable("span_document_uploads")?.evaluateDefault() as? Map<*, *>
            // Entries are keyed by document URI, and all three must leave started before the final
            // states are asserted.
            waitFor("the statuses") { uploads()?.values?.count { (it as Map<*, *>)["status"] != "started" } == 3 }
            assertEquals(mapOf("status" to "success"), uploads()!![uri])
            assertEquals(mapOf("status" to "error", "error" to "transactionStatus != 1"), uploads()!!["data:image/jpeg;base64,AAE="])
            assertEquals(mapOf("status" to "error", "error" to "Document type is required"), uploads()!!["file:///nowhere"])

            // Bodies can arrive in any order, so the file upload's body is found by its PlayerId
            // 77 rather than by position.
            val sent = Json.parseToJsonElement(synchronized(bodies) { bodies.first { "\"77\"" in it } }).jsonObject["payload"]!!.jsonObject
            assertEquals(listOf("77", Base64.getEncoder().encodeToString(byteArrayOf(1, 2, 3)), "4", "png"),
                listOf("PlayerId", "DocumentBinary", "DocumentImageType", "DocumentFileExtension").map { sent[it]!!.jsonPrimitive.content })
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0)
        }
    }
}
