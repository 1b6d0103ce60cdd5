package com.calreren.sdk.res

import android.view.ContextThemeWrapper
import com.calreren.sdk.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application, so the resources are checked without the app's start.
@Config(application = android.app.Application::class)
class AppResourcesTest {
    @Test
    fun appThemeCarriesMaterialDialogsAndResourcesResolve() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Calreren", app.getString(R.string.app_name))
        // The dialogs build on MaterialAlertDialogBuilder, which needs a Material Components theme.
        val themed = ContextThemeWrapper(app, R.style.AppTheme)
        val dialog = MaterialAlertDialogBuilder(themed).setMessage("hello").create()
        dialog.show()
        assertTrue(dialog.isShowing)
    }
}
