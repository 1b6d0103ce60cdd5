package com.calreren.sdk.network

import android.content.Intent
import android.net.Uri
import com.calreren.app.TestKeyStore
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.JGOSceneTemplate
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.infra.AppContainer2
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.JGOImageCaptureScale
import java.io.File
import java.nio.file.Files
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A deep link opens scene a from the content server (and, sent to the running app, scene d); a's include and timer targets come with it, the
 * prefetch queue fetches its action target d and d's image; past its short TTL a is downloaded
 * again; startup's audio lands in the eager media cache; images load by URL and as data: URIs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SceneDownloadJobTest {
    private val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="

    private fun scene(id: String, ttl: Int = 86400, vararg children: String) =
        """{"id":"$id","last_modified":1,"ttl":$ttl,"root_box":{"type":"box","children":[${children.joinToString(",")}]}}"""

    @Test
    fun deepLinkedSceneComesWithItsDependenciesPrefetchImagesAndMedia() {
        val dir = Files.createTempDirectory("content").toFile()
        val server = ContentServer(dir, 0)
        server.start()
        try {
            val files = File(dir, "files").apply { mkdirs() }
            File(files, "pic.png").writeBytes(Base64.getDecoder().decode(png))
            File(files, "chime.mp3").writeText("chime")
            val base = server.baseUrl()
            File(dir, "startup.json").writeText(
                """{"appId":"1","homeSceneId":"home","startSceneId":"home","audio":[{"name":"chime","url":"$base/files/chime.mp3"}]}"""
            )
            File(dir, "scenes").mkdirs()
            mapOf("home" to scene("home"), "b" to scene("b"), "c" to scene("c"),
                "d" to scene("d", 86400, """{"type":"image","source":"$base/files/pic.png"}"""),
                "a" to scene("a", 6, """{"type":"include","includeSceneId":"b"}""",
                    """{"type":"timer","duration":3600,"firedAction":["replace_root_scene","c"]}""",
                    """{"type":"text","text":"Go","attachedAction":["replace_root_scene","d"]}"""),
            ).forEach { (id, json) -> File(dir, "scenes/$id.json").writeText(json) }

            TestKeyStore.install()
            RuntimeEnvironment.getApplication()
            val app = AppContainer.getInstance()
            app.httpClient.settings.serverUrl = base
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("calreren://open?sceneId=a"))
                .setClassName(RuntimeEnvironment.getApplication(), JGOMainActivity::class.java.name)
            val activity = Robolectric.buildActivity(JGOMainActivity::class.java, link).setup()

            // The deep link's scene is the root scene, rendered with its include and timer targets.
            waitFor("scene a") { app.commandHandler.rootScene?.templateId == SceneId("a") }
            assertTrue(server.requests().containsAll(listOf("/v2/scene/a", "/v2/scene/b", "/v2/scene/c")))
            // The prefetch queue fetches the action target and then its image.
            waitFor("the prefetch") { app.fileStore.hasScene(SceneId("d")) && app.assetsLoader.contains("$base/files/pic.png") }

            // A link sent to the running activity opens its scene as the cold start does, over the home scene.
            val startups = server.requests().count { it == "/v2/startup" }
            activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("calreren://open?sceneId=d")))
            waitFor("scene d") { app.commandHandler.rootScene?.templateId == SceneId("d") }
            assertTrue(server.requests().count { it == "/v2/startup" } > startups)
            assertEquals(listOf(SceneId("home"), SceneId("d")), app.sensorMonitor.stackItems.map { it.templateId })

            // The startup's audio item is downloaded into the eager media cache.
            val chime = runBlocking { app.requestSender.resolveItemSuspending("chime", JGOEagerFileCache.Scope.AUDIO) }
            assertEquals("chime", File(Uri.parse(chime).path!!).readText())

            // Images load by URL and from data: URIs (off the main thread, which the loader posts to).
            val images = AppContainer2.instance!!.networkManager
            val bitmaps = java.util.concurrent.CopyOnWriteArrayList<Any?>()
            Thread { runBlocking { for (url in listOf("$base/files/pic.png", "data:image/png;base64,$png")) {
                bitmaps += images.loadBitmap(url, null, JGOImageCaptureScale.CONTAIN) } } }.start()
            waitFor("the images") { bitmaps.size == 2 }
            assertTrue(bitmaps.all { it != null })

            // Past its TTL the stored scene is expired: fetching it again downloads it, not its valid include.
            val stored = runBlocking { app.fileStore.retrieveSceneTemplate(SceneId("a")) }!!
            waitFor("the TTL to pass") { app.fileStore.checkValidity(stored) == JGOSceneTemplate.Validity.TTL_EXPIRED }
            val loads = server.requests().count { it == "/v2/scene/a" }
            val includes = server.requests().count { it == "/v2/scene/b" }
            assertTrue(runBlocking { app.sessionManager.fetchSceneWithOptionalDependencies(SceneId("a")) }.isSuccess)
            assertTrue(server.requests().count { it == "/v2/scene/a" } > loads)
            assertEquals(includes, server.requests().count { it == "/v2/scene/b" })

            // A link whose query holds a malformed escape opens nothing, and the shown scene stays.
            activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("calreren://open?sceneId=c&x=%zz")))
            assertEquals(SceneId("d"), app.commandHandler.rootScene?.templateId)
        } finally {
            server.stop()
        }
    }
}
