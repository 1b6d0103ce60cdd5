package com.calreren.sdk.ui

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.params.JGOBoxType
import com.calreren.sdk.box.params.JGONodeAttributeKey

/**
 * Maps box attributes to view properties and applies attribute changes to views
 */
object JGOViewBindings {
    /**
     * These binders apply to every box type and run before the type-specific ones.
     */
    val COMMON = Bindings(commonBuilder)

    /**
     * The when is exhaustive, so each new JGOBoxType value must be given a mapping. Types mapped
     * to null get only the COMMON binders.
     */
    val bindingsMap = JGOBoxType.values().associateWith { boxType ->
        when (boxType) {
            JGOBoxType.NON_SCROLLING_BOX, JGOBoxType.BOX,
            JGOBoxType.FLEX, JGOBoxType.NON_SCROLLING_FLEX ->
                Bindings(boxBindings)
            JGOBoxType.INCLUDE ->
                Bindings(includeBindings)
            JGOBoxType.REPLICATOR, JGOBoxType.NON_SCROLLING_REPLICATOR ->
                Bindings(replicatorBindings)
            JGOBoxType.IMAGE ->
                Bindings(imageBindings)
            JGOBoxType.VIDEO ->
                Bindings(videoBindings)
            JGOBoxType.TEXT ->
                Bindings(textBindings)
            JGOBoxType.GRADIENT ->
                Bindings(gradientBindings)
            JGOBoxType.RADIAL_GRADIENT ->
                Bindings(radialGradientBindings)
            JGOBoxType.ANNULUS ->
                Bindings(AnnulusAttributeBindings)
            JGOBoxType.WEBVIEW ->
                Bindings(webviewBindings)
            JGOBoxType.PDF ->
                Bindings(pdfBindings)
            JGOBoxType.TEXTFIELD, JGOBoxType.TEXTAREA -> Bindings(textFieldBindings)
            JGOBoxType.SUBMITBUTTON -> Bindings(submitButtonBindings)
            JGOBoxType.PAGER -> Bindings(pagerBindings)
            JGOBoxType.BARCODE -> Bindings(barcodeBindings)
            JGOBoxType.SLIDER -> Bindings(sliderBindings)
            JGOBoxType.SWITCH -> Bindings(switchBindings)
            JGOBoxType.LOADING -> Bindings(loadingBindings)
            JGOBoxType.SIGNATURE -> Bindings(signatureBindings)
            JGOBoxType.LOTTIE -> Bindings(lottieBindings)

            // Box types without view bindings
            JGOBoxType.HIDDENFIELD,
            JGOBoxType.PULL,
            JGOBoxType.SHAKE,
            JGOBoxType.SWIPE,
            JGOBoxType.TIMER,
            JGOBoxType.HW_BTN -> null
        }
    }

    /**
     * For each key, runs the COMMON binders first, then those for the box's type. Keys with no
     * binder are skipped, and an empty set does nothing.
     */
    fun applyBoxAttributes(
        box: Box,
        node: UiNode,
        attributes: Set<JGONodeAttributeKey>
    ) {
        for (key in attributes) {
            COMMON.attributes[key]?.forEach { binder ->
                binder(node, box)
            }
            val boxBindings = bindingsMap[box.type]
            boxBindings?.attributes?.get(key)?.forEach { binder ->
                binder(node, box)
            }
        }
    }
}
