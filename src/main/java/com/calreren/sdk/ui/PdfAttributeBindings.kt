package com.calreren.sdk.ui

import com.calreren.sdk.box.JGOLayoutDirection
import com.calreren.sdk.box.PdfBox
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.compose.ToggleViewState

/**
 * PDF bindings: the document's URI, whether its pages scroll as one list (continuous) or page one
 * at a time, and whether they run vertically.
 */
internal val PdfAttributeBindings = AttributeBinder<ToggleViewState, PdfBox> {
    bind(JGONodeAttributeKey.PDF_DOCUMENT_URI) { box -> value.value = box.documentUri.evaluate() }
    bind(JGONodeAttributeKey.PDF_CONTINUOUS) { box -> selected.value = box.continuous.evaluate() == true }
    bind(JGONodeAttributeKey.BOX_ORIENTATION) { box -> isVertical.value = box.orientation.evaluate() != JGOLayoutDirection.HORIZONTAL }
}
