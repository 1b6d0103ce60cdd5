package com.calreren.sdk.box

import com.calreren.sdk.actiondata.ActionParams

/**
 * The actions of one form submit, taken from its submit button: what runs on success, on failure
 * (a failed request or an invalid form), and when the submit completes.
 */
internal class SubmitActionData(val box: FormSubmitBox) {
    val onSuccess: ActionParams? get() = box.onSuccessAction
    val onFailure: ActionParams? get() = box.onErrorAction
    val failureAction: ActionParams? get() = box.onErrorAction
    val onValidationFailure: ActionParams? get() = box.onErrorAction
    val invalidAction: ActionParams? get() = box.onErrorAction
    val completeAction: ActionParams? get() = box.onCompleteAction

    override fun toString(): String = "SubmitActionData(box=$box)"
}
