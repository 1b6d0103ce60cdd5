/*
 * Starts a ContentServer on a free port that serves the example directory. The app's server URL is
 * pointed at it before the activity is set up. The test then polls until the file store holds the
 * start scene and the settings name it as the start scene. Finally it checks both, and checks that
 * the server's request log holds the startup and scene calls. The finally block stops the server
 * even when an assertion fails.
 */
package com.calreren.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calreren.app.TestKeyStore;
import com.calreren.contentserver.ContentServer;
import com.calreren.sdk.android.ui.JGOMainActivity;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.infra.AppContainer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The app's own startup call, pointed at the content-server stand-in, fetches the start scene from it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ContentServerJobTest {
    @Test
    public void startupFetchesTheStartSceneFromTheServer() throws Exception {
        // The directory path is relative to the test's working directory, and port 0 picks a free
        // port.
        ContentServer server = new ContentServer(new File("example"), 0);
        server.start();
        try {
            TestKeyStore.install();
            // The app's serverUrl setting is its content server's address.
            RuntimeEnvironment.getApplication();
            AppContainer container = AppContainer.getInstance();
            container.httpClient.settings.setServerUrl(server.baseUrl());
            Robolectric.buildActivity(JGOMainActivity.class).setup();
            SceneId start = new SceneId("start");
            // The loop gives up after 20 seconds; the assertions below then report what the server
            // saw.
            long deadline = System.currentTimeMillis() + 20_000;
            while (!(container.fileStore.hasScene(start) && start.equals(container.settings.getStartScene()))
                    && System.currentTimeMillis() < deadline) {
                // Robolectric's main looper runs posted tasks only when idled, so the poll idles
                // it on each 50 ms pass.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The request log is the failure message, so a missing scene shows which paths were
            // called.
            assertTrue(server.requests().toString(), container.fileStore.hasScene(start));
            assertEquals(start, container.settings.getStartScene());
            assertTrue(server.requests().contains("/v2/startup"));
            assertTrue(server.requests().toString(), server.requests().contains("/v2/scene/start"));
        } finally {
            server.stop();
        }
    }
}
