/*
 * Supplies the composition local for text selection colors and a default instance, built once in
 * the static initializer, whose background is the handle color with its alpha set to 0.4.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RuntimeHelpers;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class TextSelectionColorsKt {
    public static final ProvidableCompositionLocal LocalTextSelectionColors = RuntimeHelpers.compositionLocalOf(TextSelectionColorsKt$LocalTextSelectionColors$1.INSTANCE);
    
    public static final SelectionColors DefaultTextSelectionColors;

    static {
        long selectionHandleColor = ColorKt.Color(0xFF4286F4L);
        
        DefaultTextSelectionColors = new SelectionColors(selectionHandleColor, Color.copyWithAlpha(selectionHandleColor, 0.4f));
    }
}
