package com.calreren.sdk.actiondata;

import java.util.List;

/**
 * The rows of a list picker: ids[i] is the value row i stands for and names[i] the text shown for
 * it. Both lists have the same length.
 */
public final class TypeNameResolver {
    public final List<String> ids;
    public final List<String> names;

    public TypeNameResolver(List<String> ids, List<String> names) {
        this.ids = ids;
        this.names = names;
    }

    @Override
    public String toString() {
        return "ListPickerItems(ids=" + ids + ", names=" + names + ")";
    }
}
