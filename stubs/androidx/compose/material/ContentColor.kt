// Stand-in for Compose Material (androidx.compose.material), which no registry here serves.
package androidx.compose.material

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/** Colour of text and icons drawn on the surrounding surface. */
val LocalContentColor = compositionLocalOf { Color.Black }
