/*
 * Exposes three attributes of a PDF-showing node, built once from its JGOPDFBoxModel: the document
 * URI, the layout orientation and a continuous flag. Each can be found by key, while other keys go
 * to the base Box.
 */
package com.calreren.sdk.box

import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.box.params.EnumEvalType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.network.models.JGOPDFBoxModel
import com.calreren.sdk.ui.PdfNode
import com.calreren.sdk.ui.UiNode

internal class PdfBox(
    context: BoxContext
) : Box(context), PdfNode {
    val documentUri: NodeAttribute

    val orientation: NodeAttribute

    val continuous: NodeAttribute

    init {
        val model = context.model as JGOPDFBoxModel
        // There is no default URI, so an unset model value leaves the attribute at null.
        documentUri =
            attribute(model.documentUri, JGONodeAttributeKey.PDF_DOCUMENT_URI, ValueTypes.STRING, null)

        // Orientation accepts any JGOLayoutDirection by its enum name, and VERTICAL is the default
        // when the model omits it.
        val orientationType = EnumEvalType(
            JGOLayoutDirection.values(),
            { it.name },
            JGOLayoutDirection.VERTICAL,
        )
        orientation =
            attribute(model.orientation, JGONodeAttributeKey.BOX_ORIENTATION, orientationType, orientationType.defaultValue())

        val continuousType = ValueTypes.BOOLEAN
        continuous =
            attribute(model.continuous, JGONodeAttributeKey.PDF_CONTINUOUS, continuousType, continuousType.defaultValue())
    }

    override fun attach(view: UiNode) {
        super.attach(view)
    }

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? =
        when (attrKey) {
            JGONodeAttributeKey.PDF_DOCUMENT_URI -> documentUri
            JGONodeAttributeKey.BOX_ORIENTATION -> orientation
            JGONodeAttributeKey.PDF_CONTINUOUS -> continuous
            else -> super.findAttribute(attrKey)
        }
}
