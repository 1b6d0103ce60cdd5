@file:JvmName("ListPickerFlow")

package com.calreren.sdk.actiondata

import com.calreren.sdk.box.params.NodeAttributeKeyParser
import com.calreren.sdk.ui.ListPicker

/**
 * Shows the list picker of [listParams] with [selectedIndex] checked. The chosen row's id goes to
 * the selected box's textKey attribute and its name to the label box's valueKey attribute;
 * cancelling or choosing no row changes nothing.
 */
internal suspend fun showListPicker(
    context: ActionContext,
    items: TypeNameResolver,
    selectedIndex: Int?,
    listParams: ListPickerParams,
) {
    val index = context.dialogs.await(ListPicker(items.names, selectedIndex, null, listParams.selectedBox.content))
    if (index == null || index !in items.ids.indices) return
    listParams.selectedBox.setAttribute(NodeAttributeKeyParser.parseKeyOrNone(listParams.textKey), items.ids[index])
    listParams.labelBox.setAttribute(NodeAttributeKeyParser.parseKeyOrNone(listParams.valueKey), items.names[index])
}
