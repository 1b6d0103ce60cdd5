package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey

/** A barcode: its [format] name, the [data] it encodes and its [color], from the definition's attributes. */
public class BarcodeBox(context: BoxContext) : ContainerBox(context) {
    public val format: TypedAttribute<String?> = typed(JGONodeAttributeKey.BARCODEBOX_FORMAT)
    public val data: TypedAttribute<String?> = typed(JGONodeAttributeKey.BARCODEBOX_DATA)
    public val color: TypedAttribute<String?> = typed(JGONodeAttributeKey.BOX_COLOR)

    private fun <T> typed(key: JGONodeAttributeKey): TypedAttribute<T> = TypedAttribute(findAttribute(key)!!)
}
