package com.calreren.sdk.android.ui

import com.calreren.contentserver.ContentServer
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.startedAgainst
import com.calreren.sdk.integration.tap
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.StartedScene
import java.io.File
import java.nio.file.Files
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Coming back to the app: a recreated activity (configuration change, restart) shows the scene it
 * showed; after longer than the startup's timeout away from the screen, the home scene shows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReturnToAppJobTest {
    @Test
    fun recreatedActivityShowsItsSceneAndTheTimeoutGoesHome() {
        val dir = Files.createTempDirectory("content").toFile()
        File("example").copyRecursively(dir)
        File(dir, "startup.json").writeText("""{"appId":"1","homeSceneId":"start","startSceneId":"start","timeout":1}""")
        val server = ContentServer(dir, 0)
        server.start()
        try {
            val controller = startedAgainst(server)
            val app = AppContainer.getInstance()
            fun screen() = StartedScene.screen(controller.get())
            waitFor("the start scene") { "Welcome" in screen() }
            (app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes[1].tap()
            waitFor("the second scene") { "Second scene" in screen() }

            // The recreated activity shows the scene on screen.
            controller.recreate()
            waitFor("the second scene again") { "Second scene" in screen() }

            // Away from the screen for longer than the startup's timeout (1 s): back on the home scene.
            controller.pause().stop()
            Thread.sleep(1_500)
            controller.restart().resume()
            waitFor("the home scene") { "Welcome" in screen() && "Second scene" !in screen() }
        } finally {
            server.stop()
        }
    }
}
