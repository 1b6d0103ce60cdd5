/*
 * Shows the system's user-facing pickers, camera, video and share dialogs from one activity, and
 * turns each into a suspending call that returns the user's choice or throws CancellationException
 * when nothing is chosen. Photo capture, document selection and image selection wait on
 * activityInteractor for an activity result. Their URI then goes through transformCapturedImage,
 * which may load a smaller bitmap and save it as a new file. Date picking uses either a spinner
 * DatePickerDialog or a MaterialDatePicker, with bounds given as UTC noon millis. Sharing is
 * passed to AndroidShareDialog, and QR scanning to dialogHost, which must be non-null for that
 * call.
 */
package com.calreren.sdk.android.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.provider.MediaStore
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.calreren.sdk.R
import com.calreren.sdk.android.AndroidShareDialog
import com.calreren.sdk.android.JGOAndroidScanners
import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.android.ResumeOnDismissListener
import com.calreren.sdk.android.ui.view.JGOVideoView
import com.calreren.sdk.box.JGOImageGravity
import com.calreren.sdk.box.PixelSize
import com.calreren.sdk.infra.ActivityResultInteractor
import com.calreren.sdk.infra.JGOAndroidExtensions
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.network.JGOCoilImageBackend
import com.calreren.sdk.ui.CaptureOptions
import com.calreren.sdk.ui.DialogMarker
import com.calreren.sdk.ui.JGODatePickerMode
import com.calreren.sdk.ui.JGOShareDestination
import com.calreren.sdk.ui.ShareData
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.util.CalendarDate
import com.calreren.sdk.util.JGODateTime
import com.calreren.sdk.util.JGOUtils
import com.calreren.sdk.util.TimeOfDay
import java.util.TimeZone
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class JGODialogRenderer internal constructor(
    @JvmField val activity: JGOMainActivity,
    private val logger: Logger3,
    private val dialogHost: JGOAndroidScanners?,
    private val executor: TaskExecutor,
    private val activityInteractor: ActivityResultInteractor,
    private val imageBackend: JGOCoilImageBackend,
    extension: JGOAndroidExtensions,
) : DialogMarker, AppViewListener {
    private val shareHandler = AndroidShareDialog(
        activity = activity,
        logger = logger,
        extension = extension,
    )

    override fun getActivity(): Activity = activity

    /**
     * The isActive check makes a dismiss after cont has already resumed or been cancelled do
     * nothing. The Material picker calls its dismiss listener after a positive click too.
     */
    private fun cancelOnDismiss(cont: CancellableContinuation<*>) {
        if (cont.isActive) cont.cancel(CancellationException("Dismissed"))
    }

    suspend fun capturePhoto(
        options: CaptureOptions
    ): String {
        // The temp file is created on the IO dispatcher because it touches disk. The cast throws
        // ClassCastException if executor.threads is not a CoroutineDispatchers.
        val file = withContext((executor.threads as CoroutineDispatchers).ioDispatcher) {
            File.createTempFile("photo", ".jpg", activity.cacheDir)
        }
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        val fileUri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.joingofileprovider",
            file
        )
        // With EXTRA_OUTPUT set, the camera writes the full image to fileUri and does not return
        // data in the result.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).also {
            it.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        }
        val res = activityInteractor.awaitActivityResult(
            CapturePhotoActivityResult(
                callback = this,
                intent = intent
            )
        )
        // Any result code other than RESULT_OK, including the user backing out, becomes a
        // cancellation. The empty temp file is left in the cache directory.
        if (res.resultCode != Activity.RESULT_OK) {
            throw CancellationException("No photo captured")
        } else {
            return transformCapturedImage(fileUri.toString(), options)
        }
    }

    suspend fun pickDate(
        title: String?,
        initialDate: CalendarDate,
        min: CalendarDate,
        max: CalendarDate,
        mode: JGODatePickerMode,
    ): CalendarDate = suspendCancellableCoroutine { cont ->
        val tz = TimeZone.getTimeZone("UTC")
        // Each date is pinned to noon UTC, so a shift of up to twelve hours in either direction
        // still lands on the same calendar day.
        val minMS = JGODateTime(min, TimeOfDay.NOON).toEpochMillis(tz)
        val maxMS = JGODateTime(max, TimeOfDay.NOON).toEpochMillis(tz)
        val defaultMS = JGODateTime(initialDate, TimeOfDay.NOON).toEpochMillis(tz)

        if (mode == JGODatePickerMode.SPINNER) {
            // DatePickerDialog takes a zero-based month, so a CalendarDate month of 3 is passed as
            // 2.
            val dialog = DatePickerDialog(
                activity,
                R.style.SpinnerDialogTheme,
                DateSetListener(cont),
                initialDate.year,
                initialDate.month - 1,
                initialDate.day
            )
            dialog.datePicker.minDate = minMS
            dialog.datePicker.maxDate = maxMS
            dialog.datePicker.calendarViewShown = false
            dialog.datePicker.spinnersShown = true
            // Back or an outside touch cancels the waiting coroutine; a chosen date goes to
            // DateSetListener with cont.
            dialog.setOnCancelListener { cancelOnDismiss(cont) }
            dialog.show()
            // This is registered after show(), so a cancellation coming from the caller also
            // closes the dialog.
            cont.invokeOnCancellation { dialog.dismiss() }
        } else {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(title)
                .setSelection(defaultMS)
                .setInputMode(
                    when (mode) {
                        // TEXT opens keyboard entry; every other non-spinner mode opens the
                        // calendar grid.
                        JGODatePickerMode.TEXT -> MaterialDatePicker.INPUT_MODE_TEXT
                        else -> MaterialDatePicker.INPUT_MODE_CALENDAR
                    }
                )
                .setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .setOpenAt(defaultMS)
                        .setStart(minMS)
                        .setEnd(maxMS)
                        .setValidator(
                            CompositeDateValidator.allOf(
                                listOf(
                                    DateValidatorPointForward.from(minMS - TimeUnit.HOURS.toMillis(12)),
                                    DateValidatorPointBackward.before(maxMS)
                                )
                            )
                        )
                        .build()
                )
                .build()

            // The positive listener resumes cont with the selection. The dismiss listener only
            // cancels if cont has not already been resumed.
            picker.addOnPositiveButtonClickListener(DatePickPositiveListener(cont)::invoke)
            picker.addOnDismissListener { cancelOnDismiss(cont) }
            // showNow commits the fragment at once instead of queuing the transaction.
            picker.showNow(activity.supportFragmentManager, null)
        }
    }

    suspend fun playFullScreenVideo(
        url: String,
        allowsFullscreen: Boolean,
        allowsFullscreenControls: Boolean,
    ) {
        suspendCancellableCoroutine<Unit> { cont ->
            val view = LayoutInflater.from(activity).inflate(
                R.layout.jgo_video_player,
                null,
                false
            )
            // The layout must contain both the toolbar and video ids; the !! throws if either is
            // missing.
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            val videoView = view.findViewById<JGOVideoView>(R.id.video)!!
            val dialog = Dialog(activity, R.style.FullScreenVideo)
            dialog.setContentView(view)
            // Back and outside touches close the dialog only when allowsFullscreen is true, and
            // the back arrow is shown under the same flag.
            dialog.setCancelable(allowsFullscreen)
            // The suspended caller is tied to dialog dismissal through ResumeOnDismissListener,
            // whichever way the dialog is closed.
            dialog.setOnDismissListener(ResumeOnDismissListener(0, cont))
            toolbar.isVisible = allowsFullscreen
            toolbar.setNavigationOnClickListener { dialog.dismiss() }

            // The playing-state listener and the error listener share this one mutable flag.
            val done = Ref.BooleanRef()
            videoView.gravity = JGOImageGravity.CONTAIN
            // Without fullscreen controls the video plays muted.
            videoView.player.volume = if (allowsFullscreenControls) 1F else 0F
            videoView.autoplay = true
            videoView.useController = allowsFullscreen
            videoView.onIsPlayingChanged = IsPlayingChangedListener(
                done,
                allowsFullscreen,
                dialog,
            )
            videoView.onError = ErrorListener(this, done, url)
            dialog.show()
            cont.invokeOnCancellation { dialog.dismiss() }
            // The source is set last, so autoplay begins with the listeners, the dialog and the
            // cancellation hook already in place.
            videoView.source = url
        }
    }

    suspend fun selectDocument(
        options: CaptureOptions,
    ): String {
        val res = activityInteractor.awaitActivityResult(
            DocumentActivityResult(
                callback = this,
                options = options,
            )
        )
        // A missing intent, a missing URI or a blank URI all count as no selection.
        val uri = res.data?.data?.toString()
        if (uri.isNullOrBlank()) {
            throw CancellationException("Nothing selected")
        } else {
            return transformCapturedImage(uri, options)
        }
    }

    suspend fun selectImage(
        options: CaptureOptions,
    ): String {
        val result = activityInteractor.awaitActivityResult(
            ImageActivityResult(this)
        )
        val uri = result.data?.data?.toString()
        if (uri.isNullOrBlank()) {
            throw CancellationException("Nothing selected")
        } else {
            return transformCapturedImage(uri, options)
        }
    }

    /** Reads a QR code with the camera through the scanners; the code's text. */
    suspend fun scanQrCode(): String = dialogHost!!.qrScan()

    /** The scanners, under the name the card scan effect uses. */
    @JvmField
    internal val captureHelper: JGOAndroidScanners? = dialogHost

    suspend fun share(data: ShareData): JGOShareDestination =
        shareHandler.share(data) ?: throw CancellationException("User cancelled sharing")

    private suspend fun transformCapturedImage(
        path: String,
        options: CaptureOptions
    ): String {
        // Options that need no processing return the picked path as is; a failed bitmap load falls
        // back to the same path.
        if (!options.requiresProcessing()) return path
        val bitmap = imageBackend
            .loadBitmap(path, options.size?.let { PixelSize(it.width, it.height) }, options.scale)
            ?: return path

        // The raw continuation is handed to saveBitmapToFile, which may return a value at once or
        // resume later. A null saved path falls back to the original path.
        return suspendCoroutineUninterceptedOrReturn<Any?> { JGOUtils.saveBitmapToFile(
            activity,
            bitmap,
            options.quality, it,
        ) } as String? ?: path
    }
}
