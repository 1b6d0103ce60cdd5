package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.box.params.NodeAttributeKeyParser;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.parsers.ParseContext;
import kotlin.coroutines.Continuation;

/**
 * Shows a list picker built from ListPickerParams, preselecting the current value when it is among
 * the ids.
 */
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
        context.logger.warn("JGOADListPicker", null, new JGOADListPicker$perform$2$1(items));
        JGOADListPicker$perform$2$2 itemsMessage = new JGOADListPicker$perform$2$2(items);
        Logger3 logger = context.logger;
        Logger3.debug(logger, "JGOADListPicker", itemsMessage);
        Logger3.debug(logger, "JGOADListPicker", new JGOADListPicker$perform$2$3(items));
        // With no items, the action only warns and returns null instead of Unit.
        if (items.ids.isEmpty()) {
            logger.warn("JGOADListPicker", null, JGOADListPicker$perform$2$4.INSTANCE);
            return null;
        }
        coil.a_2 converters = coil.a_2.t;
        JGONodeAttributeKey key = NodeAttributeKeyParser.parseKeyOrNone(listParams.textKey);
        ParseContext parseContext = ParseContext.DEFAULT;
        // The current id is read from the selected box's attribute named by textKey.
        String currentId = coil.a_2.U(converters, listParams.selectedBox.getAttribute(key, parseContext));
        Integer selectedIndex;
        if (currentId != null) {
            int index = items.ids.indexOf(currentId);
            selectedIndex = Integer.valueOf(index);
            // An id missing from the list gives no preselection rather than index -1.
            if ((selectedIndex.intValue() >= 0 ? 1 : 0) == 0) {
                selectedIndex = null;
            }
        } else {
            selectedIndex = null;
        }
        // The picker itself is shown on the main executor
        return org.slf4j.helpers.c_2.t1(context.executor.main(),
                new JGOADListPicker$perform$2$5(context, items, selectedIndex, listParams, this, null), continuation);
    }

    @Override
    public final String toString() {
        return "LIST_PICKER";
    }
}
