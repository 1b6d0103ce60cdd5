// Stand-in for Compose Material (androidx.compose.material), which no registry here serves.
package androidx.compose.material

/** The two resting positions of a modal drawer. */
enum class DrawerValue {
    Closed,
    Open,
}
