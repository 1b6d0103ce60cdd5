/*
 * Hands a dialog click back to a suspended coroutine; kind picks what is read from source: a share
 * action at the clicked index, typed text, the picked date and time, or an IntRef's element.
 */
package com.calreren.sdk.android

import android.content.DialogInterface
import android.widget.EditText
import com.calreren.sdk.android.ui.view.DateTimePickerView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/** Click listener shared by several dialogs; [kind] selects what is handed back to [continuation]. */
class DialogClickListener<T>(
    val continuation: Continuation<T>,
    val source: Any?,
    val kind: Int,
) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Only this branch uses which, as an index into shareActions, and it resumes through
            // the plain Continuation rather than the cancellable cast.
            0 -> continuation.resume((source as AndroidShareDialog).shareActions[which] as T)
            1 -> (continuation as CancellableContinuation<T>)
                .resume((source as EditText).text.toString() as T)
            2 -> (continuation as CancellableContinuation<T>)
                .resume((source as DateTimePickerView).selectedDateTime as T)
            else -> (continuation as CancellableContinuation<T>)
                .resume((source as Ref.IntRef).element as T)
        }
    }
}
