/*
 * Wraps the linked annulus box in AnnulusParameters and publishes it as the label value of the
 * bound LabelComposeState.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.AnnulusBox
import com.calreren.sdk.ui.compose.LabelComposeState

/**
 * [AttributeBinder] implementation for annulus attributes
 */
internal val AnnulusParameterBinding = AttributeBinder<ContainerNode, AnnulusBox> {
    bind { linkedBox ->
        val annulusParams = AnnulusParameters(linkedBox)
        (this as LabelComposeState).label.value = annulusParams
    }
}
