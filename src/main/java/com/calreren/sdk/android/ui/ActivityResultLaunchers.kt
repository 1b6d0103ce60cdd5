package com.calreren.sdk.android.ui

import android.content.Intent
import com.calreren.sdk.ui.CaptureOptions

/** Starts the camera [intent] for [callback]'s capturePhoto. */
class CapturePhotoActivityResult(
    private val callback: JGODialogRenderer,
    private val intent: Intent,
) : (JGOMainActivity) -> Unit {
    override fun invoke(activity: JGOMainActivity) = ImagePickerRunnable(callback, intent).run()
}

/** Opens the document picker for the MIME types of [options], for [callback]'s selectDocument. */
class DocumentActivityResult(
    private val callback: JGODialogRenderer,
    private val options: CaptureOptions,
) : (JGOMainActivity) -> Unit {
    override fun invoke(activity: JGOMainActivity) = ImagePickerRunnable(callback, options).run()
}

/** Opens the image chooser for [callback]'s selectImage. */
class ImageActivityResult(
    private val callback: JGODialogRenderer,
) : (JGOMainActivity) -> Unit {
    override fun invoke(activity: JGOMainActivity) = ImageChooserRunnable(callback).run()
}
