/*
 * Checks under Robolectric that launching the main activity starts the manifest's own application
 * class, that error reporting and the SDK container are set up, and that the activity stays open.
 */
package com.calreren.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.bugsnag.android.Bugsnag;
import com.calreren.sdk.android.ui.JGOMainActivity;
import com.calreren.sdk.infra.AppContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The start: the manifest's Application builds the SDK, then the launcher activity comes up on it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {
    @Test
    public void applicationBuildsTheSdkAndTheLauncherActivityStarts() {
        // Lazy loading creates the application only when first needed, here while the activity is
        // built, so this runs before that.
        TestKeyStore.install();
        // setup() drives the activity from creation through resume until it is visible.
        JGOMainActivity activity = Robolectric.buildActivity(JGOMainActivity.class).setup().get();
        assertSame(JGOApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(Bugsnag.client);
        assertNotNull(AppContainer.getInstance());
        assertFalse(activity.isFinishing());
    }
}
