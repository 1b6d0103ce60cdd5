package com.calreren.app;

import com.calreren.contentserver.ContentServer;
import com.calreren.sdk.infra.AppContainer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.calreren.sdk.android.ui.JGOMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): Android's start under Robolectric, the manifest's Application and then the
 * launcher activity, with an optional deep link from {@code -Dstart.link=calreren://...}. Prints the texts of
 * the screen's Compose semantics tree and writes {@code start-screenshot.png} into the build folder.
 * The content-server stand-in serves {@code example/} (or the folder {@code -Dstart.content=...} names) on
 * 127.0.0.1 and the app's serverUrl setting points at it.
 * {@code -Dstart.wait=ms} (default 3000) is how long the main looper runs before the screen is read.
 * {@code -Dstart.taps=Next,Back} touches, one after the other, the middle of the text each names on the screen
 * (pointer down and up on the Compose view), each followed by another {@code start.wait}.
 * Not part of the normal test run: run it with {@code -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException, InterruptedException {
        TestKeyStore.install();
        ContentServer server = new ContentServer(new File(System.getProperty("start.content", "example")), 0);
        server.start();
        RuntimeEnvironment.getApplication();
        AppContainer.getInstance().httpClient.settings.setServerUrl(server.baseUrl());
        String link = System.getProperty("start.link", "");
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClassName(RuntimeEnvironment.getApplication(), JGOMainActivity.class.getName());
        Activity activity = Robolectric.buildActivity(JGOMainActivity.class, intent).setup().get();
        idle();
        View decor = activity.getWindow().getDecorView();
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            // Compose places changed content while the window draws: a draw first gives the text its bounds.
            decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888)));
            SemanticsNode node = findText(findComposeRoot(decor).getSemanticsOwner().getUnmergedRootSemanticsNode(), tap);
            if (node == null) throw new AssertionError("no text '" + tap + "' on the screen to touch");
            androidx.compose.ui.geometry.Rect bounds = node.getBoundsInRoot();
            long time = android.os.SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                ((View) findComposeRoot(decor)).dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                        bounds.getLeft() + bounds.getWidth() / 2, bounds.getTop() + bounds.getHeight() / 2, 0));
            }
            System.out.println("touched: " + tap);
            idle();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Robolectric draws no frames of its own: a first draw lets the layers that load what they draw
        // (a zoomable picture's tiles) ask for it, and half a second more lets it arrive.
        decor.draw(new Canvas(bitmap));
        long deadline = System.currentTimeMillis() + 500;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < deadline);
        System.out.println("start: " + RuntimeEnvironment.getApplication().getClass().getName() + ", "
                + activity.getClass().getName() + (link.isEmpty() ? "" : " with " + link));
        ViewRootForTest root = findComposeRoot(decor);
        if (root == null) {
            System.out.println("screen: no Compose content");
        } else {
            System.out.println("screen texts:");
            printTexts(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), 1);
        }

        bitmap.eraseColor(0);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.out", "target"), "start-screenshot.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x"
                + bitmap.getHeight() + ")");
        server.stop();
    }

    /** Background work (the startup fetch, a touch's action) posts back to the main thread: idles it for start.wait ms. */
    private static void idle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + Long.getLong("start.wait", 3000L);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < deadline);
    }

    /** The first node, depth first, whose text is [text]. */
    private static SemanticsNode findText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                if (shown.toString().equals(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static ViewRootForTest findComposeRoot(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewRootForTest found = findComposeRoot(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void printTexts(SemanticsNode node, int depth) {
        SemanticsConfiguration config = node.getConfig();
        String indent = "  ".repeat(depth);
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object text : config.get(SemanticsProperties.INSTANCE.getText())) {
                System.out.println(indent + "text: " + text);
            }
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            for (String description : config.get(SemanticsProperties.INSTANCE.getContentDescription())) {
                System.out.println(indent + "description: " + description);
            }
        }
        List<SemanticsNode> children = node.getChildren();
        for (SemanticsNode child : children) {
            printTexts(child, depth + 1);
        }
    }
}
