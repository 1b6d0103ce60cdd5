package com.calreren.sdk.android.ui

import android.content.DialogInterface
import com.calreren.sdk.ui.DialogMarker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation

/**
 * Cancel listener shared by the picker dialogs of [marker]: back or an outside tap cancels the
 * waiting [continuation]. [kind] tells which dialog installed it.
 */
class CancelListener(
    val marker: DialogMarker,
    val continuation: CancellableContinuation<*>,
    val kind: Int,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        if (continuation.isActive) continuation.cancel(CancellationException("Dismissed"))
    }
}
