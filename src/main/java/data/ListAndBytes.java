/*
 * Pairs a read-only list view with a byte array.
 */
package data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListAndBytes {
    public static final List EMPTY = Collections.unmodifiableList(new ArrayList<>());
    public final List items;
    public final byte[] bytes;

    public ListAndBytes(ArrayList list, byte[] bytes) {
        // Only a view: later changes to the passed ArrayList still show through items.
        this.items = Collections.unmodifiableList(list);
        this.bytes = bytes;
    }
}
