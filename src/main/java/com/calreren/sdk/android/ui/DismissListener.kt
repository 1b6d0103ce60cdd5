package com.calreren.sdk.android.ui

import android.content.DialogInterface
import com.calreren.sdk.ui.DialogMarker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation

/**
 * Dismiss listener shared by the picker dialogs of [marker]: a dialog closed without a result
 * cancels the waiting [continuation]. [kind] tells which dialog installed it.
 */
class DismissListener(
    val marker: DialogMarker,
    val continuation: CancellableContinuation<*>,
    val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // A picked value resumes the continuation before the dismiss arrives; isActive keeps that
        // result from being cancelled.
        if (continuation.isActive) continuation.cancel(CancellationException("Dismissed"))
    }
}
