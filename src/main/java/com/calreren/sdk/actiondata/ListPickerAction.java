/*
 * Shows a list picker built from the action's arguments. perform parses them into ListPickerParams
 * and logs the item ids, the names and the whole list. It then reads the current id from the
 * selected box's text attribute and finds that id's position among the ids. With no items it logs
 * a warning and returns null; otherwise it hands the items, the preselected index and the
 * continuation to ListPickerFlow.showListPicker.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.box.params.NodeAttributeKeyParser;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.parsers.ParseContext;
import kotlin.coroutines.Continuation;

public final class ListPickerAction implements ActionPerformer {
    public static final ListPickerActionCompanion Companion = new ListPickerActionCompanion();
    public final ActionParams params;

    public ListPickerAction(ActionParams params) {
        this.params = params;
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        ListPickerParams listParams = new ListPickerParams(this);
        TypeNameResolver items = listParams.items;
        context.logger.warn("JGOADListPicker", null, () -> "List picker ids: " + items.ids);
        kotlin.jvm.functions.Function0<Object> itemsMessage = () -> "List picker names: " + items.names;
        Logger3 logger = context.logger;
        Logger3.debug(logger, "JGOADListPicker", itemsMessage);
        Logger3.debug(logger, "JGOADListPicker", () -> "List picker items: " + items);
        // An empty id list stops here, returning null instead of Unit.
        if (items.ids.isEmpty()) {
            logger.warn("JGOADListPicker", null, () -> "No items to pick from");
            return null;
        }
        coil.a_2 converters = coil.a_2.t;
        // ListPickerParams defaults textKey to "text", so the current id is read from that
        // attribute unless argument 2 names another key.
        JGONodeAttributeKey key = NodeAttributeKeyParser.parseKeyOrNone(listParams.textKey);
        ParseContext parseContext = ParseContext.DEFAULT;
        String currentId = coil.a_2.U(converters, listParams.selectedBox.getAttribute(key, parseContext));
        Integer selectedIndex;
        if (currentId != null) {
            // indexOf returns the first match, and an id that is not in the list gives -1, which
            // means no preselection. For example, with ids [a, b], current id c gives null and
            // current id b gives 1.
            int index = items.ids.indexOf(currentId);
            selectedIndex = Integer.valueOf(index);
            if ((selectedIndex.intValue() >= 0 ? 1 : 0) == 0) {
                selectedIndex = null;
            }
        } else {
            selectedIndex = null;
        }
        // The picker itself is shown on the main executor
        return ListPickerFlow.showListPicker(
                context, items, selectedIndex, listParams, continuation);
    }

    @Override
    public final String toString() {
        return "LIST_PICKER";
    }
}
