package com.calreren.sdk.infra

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.android.MutexLock
import com.calreren.sdk.android.ui.ActivityResult2
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.ui.tasks.JGOExecutor
import com.calreren.sdk.ui.tasks.Scope
import com.calreren.sdk.util.Observable
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A class for helping with managing activity results
 */
class ActivityResultInteractor(
    app: Application,
    private val logger: Logger3,
    dispatchers: CoroutineDispatchers
) : ActivityInteractor {

    val onResultCallbacks = Observable()

    @JvmField
    val onCancelCallbacks = Observable()

    @JvmField
    val onStartCallbacks = Observable()

    var pendingResult: CancellableContinuation<ActivityResult>? = null
    @JvmField
    var activity : JGOMainActivity? = null

    var currentActivity: Activity? = null

    /** Each permission request's result, as the activity receives it. */
    @JvmField
    val permissionResults = Observable()

    init {
        app.registerActivityLifecycleCallbacks(ActivityLifecycleCallbackAdapter(this))
    }

    private val lifecycleState = MutexLock()

    /** The lifecycle lock, as the compose view state takes it around [pendingContinuation]. */
    @JvmField
    val lock: MutexLock = lifecycleState

    /** The continuation released when a root scene is set. */
    @JvmField
    var pendingContinuation: CancellableContinuation<*>? = null

    suspend fun awaitActivityResult(launchActivity: (JGOMainActivity) -> Unit): ActivityResult {
        val activity = activity
        // With no activity nothing is launched, and the caller gets result code 0
        // (Activity.RESULT_CANCELED) with no data.
        return if (activity == null) ActivityResult(0, null) else
            suspendCancellableCoroutine { continuation ->
                logger.debug(TAG, null) { "awaitActivityResult:launchActivity=$launchActivity" }
                // Stored before launching so a result that arrives during the launch finds it.
                // Only one continuation is kept, and a later call replaces it.
                pendingResult = continuation

                SdkContext.get().activityMonitor.launchingForResult = true
                launchActivity(activity)
            }
    }

    /**
     * On activity result
     * @param requestCode Request code
     * @param resultCode Result code
     * @param data The result data
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        val result = ActivityResult(resultCode, data)

        logger.debug(TAG, null) {
            "onActivityResult:result=$result"
        }

        // Cleared before resuming so a later result cannot resume the same continuation twice,
        // which would throw IllegalStateException.
        SdkContext.get().taskExecutor.launch(Scope.FOREGROUND, EmptyCoroutineContext) {
            val pending = pendingResult
            pendingResult = null
            // The resumed action may run on at once and wait for the next result: its continuation
            // is stored after the clearing above, so it is kept.
            pending?.resume(result)
        }

        // Listeners also get the request code, which the awaiting continuation never sees.
        val activityResult = ActivityResult2(requestCode, resultCode, data)
        activityResult.toString()
        onResultCallbacks.publish(activityResult)
    }

    companion object { const val TAG = "JGOActivityResultHelper" }
}
