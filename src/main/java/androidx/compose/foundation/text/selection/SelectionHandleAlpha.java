/*
 * Holds one public, nullable, mutable Float alpha with no behavior.
 */
package androidx.compose.foundation.text.selection;

public final class SelectionHandleAlpha {

    public Float alpha;
}
