/*
 * Parses a list picker action's positional arguments once, in the constructor, into final fields.
 * Argument 0 becomes parallel id and display-name lists held in a TypeNameResolver. Arguments 1
 * and 3 pick the selected and label boxes, falling back to the action's own box. Arguments 2 and 4
 * give the text and value attribute keys, both defaulting to "text", and arguments 5 to 7 give the
 * error box and the source and target keys.
 */
package com.calreren.sdk.actiondata;

import java.util.ArrayList;
import java.util.List;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.actiondata.CollectionFactory;
import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class ListPickerParams {
    public final ListPickerAction action;
    public final TypeNameResolver items;
    public final Box selectedBox;
    public final String textKey;
    public final Box labelBox;
    public final String valueKey;
    public final Box errorBox;
    public final String sourceKey;
    public final String targetKey;

    public ListPickerParams(ListPickerAction action) {
        this.action = action;
        List list = (List) action.params.createAction(0).resolve(com.calreren.sdk.box.params.ValueTypes.LIST);
        // A null argument 0 becomes an empty list, which ListPickerAction treats as nothing to
        // pick.
        List entries = list == null ? EmptyList.INSTANCE : list;
        ArrayList ids = new ArrayList<>();
        ArrayList displayNames = new ArrayList<>();
        for (Object entry : entries) {
            // Null entries are skipped, so ids and displayNames may be shorter than the source
            // list, but they always have the same length as each other.
            if (entry == null) {
                continue;
            }
            coil.a_2 converters = coil.a_2.t;
            // An entry is either a single value or an [id, displayName] list
            List components = coil.a_2.P(entry);
            String s = "";
            Pair pair;
            if (components != null) {
                int size = components.size();
                if (size != 0) {
                    // A list of two or more components maps to (first, second), and any further
                    // components are ignored; a null id or display name becomes "".
                    if (size != 1) {
                        String id = coil.a_2.U(converters, components.get(0));
                        if (id == null) {
                            id = "";
                        }
                        String displayName = coil.a_2.U(converters, components.get(1));
                        if (displayName != null) {
                            s = displayName;
                        }
                        pair = new Pair<>(id, s);
                    } else {
                        String id = coil.a_2.U(converters, components.get(0));
                        if (id != null) {
                            s = id;
                        }
                        pair = new Pair<>(s, s);
                    }
                } else {
                    // An empty list still adds an item, with "" for both id and name.
                    pair = new Pair<>("", "");
                }
            } else {
                // A non-list entry is handled like a one-element list.
                String id = coil.a_2.U(converters, entry);
                if (id != null) {
                    s = id;
                }
                pair = new Pair<>(s, s);
            }
            ids.add(pair.getFirst());
            displayNames.add(pair.getSecond());
        }
        items = new TypeNameResolver(ids, displayNames);
        ValueResolver selectedValue = this.action.params.createAction(1);
        com.calreren.sdk.box.params.ValueType boxConverter = com.calreren.sdk.box.params.ValueTypes.BOX;
        Box selected = (Box) selectedValue.resolve(boxConverter);
        // Argument 1 names the box whose attribute holds the current selection; without it, the
        // action's own box is used.
        selectedBox = selected == null ? this.action.params.box : selected;
        String text = CollectionFactory.asString(this.action.params.createAction(2));
        String value = null;
        String valueFallback = "text";
        if (text != null) {
            // A missing or blank key falls back to "text", so textKey is never null or blank.
            if (kotlin.text.StringsKt.isBlank(text)) {
                text = null;
            }
            if (text == null) {
                text = "text";
            }
        } else {
            text = "text";
        }
        textKey = text;
        Box label = (Box) this.action.params.createAction(3).resolve(boxConverter);
        this.labelBox = label == null ? this.action.params.box : label;
        String rawValueKey = CollectionFactory.asString(this.action.params.createAction(4));
        // valueKey follows the same rule as textKey: a missing or blank key gives "text".
        if (rawValueKey != null) {
            if (!kotlin.text.StringsKt.isBlank(rawValueKey)) {
                value = rawValueKey;
            }
            if (value != null) {
                valueFallback = value;
            }
        }
        valueKey = valueFallback;
        // errorBox, sourceKey and targetKey have no fallback and may be null.
        errorBox = (Box) this.action.params.createAction(5).resolve(boxConverter);
        sourceKey = CollectionFactory.asString(this.action.params.createAction(6));
        targetKey = CollectionFactory.asString(this.action.params.createAction(7));
    }
}
