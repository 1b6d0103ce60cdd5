// Stand-in for Compose Material (androidx.compose.material), which no registry here serves.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/** The theme's colour set: each background colour with the colour of content drawn on it. */
@Stable
class Colors(
    val primary: Color,
    val onPrimary: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
)

/** The baseline light colour set. */
fun lightColors(
    primary: Color = Color(0xFF6200EE),
    onPrimary: Color = Color.White,
    background: Color = Color.White,
    onBackground: Color = Color.Black,
    surface: Color = Color.White,
    onSurface: Color = Color.Black,
): Colors = Colors(primary, onPrimary, background, onBackground, surface, onSurface)

/** The content colour paired with [backgroundColor], or Unspecified when it is none of the theme's. */
fun Colors.contentColorFor(backgroundColor: Color): Color = when (backgroundColor) {
    primary -> onPrimary
    background -> onBackground
    surface -> onSurface
    else -> Color.Unspecified
}

/** Content colour for [backgroundColor] in the current theme, else the current content colour. */
@Composable
@ReadOnlyComposable
fun contentColorFor(backgroundColor: Color): Color =
    MaterialTheme.colors.contentColorFor(backgroundColor).takeOrElse { LocalContentColor.current }

/** The colours MaterialTheme provides. */
val LocalColors = staticCompositionLocalOf { lightColors() }
