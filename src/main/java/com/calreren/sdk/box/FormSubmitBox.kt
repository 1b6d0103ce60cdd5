/*
 * Adds submit behaviour to a form field. Four actions are built from the model's submit, success,
 * error and complete entries, and each is tagged with the form cause type. Three attributes hold
 * the pin requirement, the submit URL and a timeout that defaults to 30. findAttribute exposes
 * those three attributes by key and passes every other key to FormField. The constructor expects a
 * JGOSubmitBoxModel, and addChild expects a FormSubmitBoxView.
 */
package com.calreren.sdk.box

import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.actiondata.ActionFactory
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.network.models.JGOSubmitBoxModel
import com.calreren.sdk.ui.FormSubmitBoxView
import com.calreren.sdk.ui.SceneActionTarget
import com.calreren.sdk.ui.UiNode

class FormSubmitBox(boxContext: BoxContext) : FormField(boxContext), SceneActionTarget {
    /**
     * Throws ClassCastException during construction if the context's model is any other type.
     */
    private val boxModel = boxContext.model as JGOSubmitBoxModel

    // actions
    val onSubmitAction = ActionFactory.create(
        this,
        boxModel.onSubmit,
        JGOCauseType.CT_FORM)
    val onSuccessAction = ActionFactory.create(
        this,
        boxModel.onSuccess,
        JGOCauseType.CT_FORM)
    val onErrorAction =
        ActionFactory.create(this, boxModel.onError, JGOCauseType.CT_FORM)
    val onCompleteAction = ActionFactory.create(
        this,
        boxModel.onComplete,
        JGOCauseType.CT_FORM)

    /**
     * Built with the NodeAttribute constructor and a null parsed value, not through nodeAttribute.
     * Its value falls back to false when the converted model value is null.
     */
    val requirePin = NodeAttribute(
        this,
        JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_REQUIREPIN,
        ValueTypes.BOOLEAN,
        null,
        coil.a_2.J(boxModel.requirePin?.value) ?: false,
    )
    val submitUrl = nodeAttribute(
        parsed = boxModel.submitUrl,
        key = JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_URL,
        type = ValueTypes.STRING,
        defaultValue = null,
    )
    /**
     * Falls back to 30 when the model gives no timeout. The unit is not fixed here.
     */
    val submitTimeout = nodeAttribute(
        parsed = boxModel.submitTimeout,
        key = JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_TIMEOUT,
        type = ValueTypes.INT,
        defaultValue = 30,
    )

    /**
     * The cast throws for any child that is not a FormSubmitBoxView.
     */
    override fun addChild(child: UiNode) {
        attach(child as FormSubmitBoxView)
    }

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? {
        return when (attrKey) {
            JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_REQUIREPIN -> requirePin
            JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_URL -> submitUrl
            JGONodeAttributeKey.FORMFIELDBOX_SUBMIT_TIMEOUT -> submitTimeout
            else -> super.findAttribute(attrKey)
        }
    }
}
