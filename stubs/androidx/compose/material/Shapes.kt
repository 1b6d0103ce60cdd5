// Stand-in for Compose Material (androidx.compose.material), which no registry here serves.
package androidx.compose.material

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/** The theme's shapes; large surfaces such as drawers use [large]. */
@Immutable
class Shapes(
    val large: CornerBasedShape = RoundedCornerShape(0.dp),
)

/** The shapes MaterialTheme provides. */
val LocalShapes = staticCompositionLocalOf { Shapes() }
