// Stand-in for Compose Material (androidx.compose.material), which no registry here serves.
package androidx.compose.material

import androidx.compose.ui.unit.dp

/** Default values of a modal drawer. */
object DrawerDefaults {
    /** Shadow elevation of the drawer sheet. */
    val Elevation = 16.dp
}
