package com.calreren.sdk.box

import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.network.models.JGOSubmitBoxModel
import com.calreren.sdk.ui.FormSubmitBoxView
import com.calreren.sdk.ui.SceneActionTarget
import com.calreren.sdk.ui.UiNode

/**
 * Form submit field. All four of its actions are created with the CT_FORM cause.
 */
internal class FormSubmitBox(boxContext: BoxContext) : FormField(boxContext), SceneActionTarget {
    private val boxModel = boxContext.model as JGOSubmitBoxModel

    // actions
    val onSubmitAction = ActionParams.createActionFromEnum(
        this,
        boxModel.k0,
        JGOCauseType.CT_FORM)
    val onSuccessAction = ActionParams.createActionFromEnum(
        this,
        boxModel.l0,
        JGOCauseType.CT_FORM)
    val onErrorAction =
        ActionParams.createActionFromEnum(this, boxModel.m0, JGOCauseType.CT_FORM)
    val onCompleteAction = ActionParams.createActionFromEnum(
        this,
        boxModel.n0,
        JGOCauseType.CT_FORM)

    /**
     * The default comes from the raw model value and falls back to false when that conversion
     * yields null.
     */
    val requirePin = NodeAttribute(
        this,
        JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_REQUIREPIN,
        com.bugsnag.android.j1_2.e,
        null,
        coil.a_2.J(boxModel.o0?.value) ?: false,
    )
    val submitUrl = nodeAttribute(
        parsed = boxModel.p0,
        key = JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_URL,
        type = com.google.android.gms.wearable.internal.h0_2.c,
        defaultValue = null,
    )
    /**
     * Defaults to 30 when the model gives no timeout.
     */
    val submitTimeout = nodeAttribute(
        parsed = boxModel.q0,
        key = JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_TIMEOUT,
        type = com.google.android.gms.wearable.internal.f0_2.c,
        defaultValue = 30,
    )

    /**
     * The child must be a FormSubmitBoxView, or the cast throws.
     */
    override fun addChild(child: UiNode) {
        kotlin.jvm.internal.r_2.p(this, child as FormSubmitBoxView)
    }

    override fun getAttribute(attrKey: JGONodeAttributeKey): NodeAttribute {
        return when (attrKey) {
            JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_REQUIREPIN -> requirePin
            JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_URL -> submitUrl
            JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_TIMEOUT -> submitTimeout
            else -> super.getAttribute(attrKey)
        }
    }
}
